/*
 * Start-up with a saved profile whose credentials the MSL store still holds: the loaded user state
 * is used as it is.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry

class MslKnownUserInitializer(@Suppress("unused") private val registry: AgentRegistry) : UserStateInitializer {
    override fun start(listener: CompositeLogoutListener) {
        listener.onInitialized(CommonStatus.OK)
    }
}
