/*
 * Hands the gameplay events' session id to the platform's SessionManager, so that the rest of the
 * SDK (error events, menus, notifications) reads it through
 * NetflixPlatformProvider.getGamePlaySessionId. prepare finds the SessionManager once a platform
 * exists; before that the reports change nothing.
 */
package com.netflix.nfgsdk.internal.gameplay.reporting

import android.content.Context
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.session.SessionManager

class GameplayReporter(context: Context) {
    private var sessionManager: SessionManager? = null

    fun prepare() {
        if (sessionManager == null) {
            sessionManager = NetflixPlatformProvider.getNetflixPlatform()?.getRegistry()?.get(SessionManager::class.java)
        }
    }

    fun reportStart(event: GameplayStart) = publish(event.gameSessionId)

    fun reportStop(event: GameplayStop) = publish(event.gameSessionId)

    fun reportHeartbeat(event: GameHeartbeat) = publish(event.gameSessionId)

    private fun publish(sessionId: String?) {
        sessionManager?.session = sessionId
    }
}
