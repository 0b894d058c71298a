/*
 * Start-up with a saved profile whose credentials the MSL store no longer holds: requests cannot
 * act for that profile, so the saved user state is cleared and the user signs in again.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.UserAgentImpl

class MslUnknownUserInitializer(
    private val registry: AgentRegistry,
    private val profileId: String?,
) : UserStateInitializer {
    override fun start(listener: CompositeLogoutListener) {
        Log.w("nf_userAgent_init_factory", "MSL has no credentials for profile $profileId, clearing user state")
        registry.get(UserAgentImpl::class.java)?.clearUserData()
        listener.onInitialized(CommonStatus.OK)
    }
}
