/*
 * Start-up with nobody signed in: there is no user state to restore.
 */
package com.netflix.mediaclient.service.user.initialization

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry

class NonMemberInitializer(@Suppress("unused") private val registry: AgentRegistry) : UserStateInitializer {
    override fun start(listener: CompositeLogoutListener) {
        listener.onInitialized(CommonStatus.OK)
    }
}
