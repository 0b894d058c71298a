/*
 * The game play session behind the GameplayTracker: start gives it a new id when it has none, and
 * the id is kept through later stops and starts until reset clears it.
 */
package com.netflix.nfgsdk.internal.gameplay

import android.content.Context
import java.util.UUID

class GameSession(context: Context) {
    private var sessionId: String? = null

    @Synchronized
    fun start() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString()
        }
    }

    /**
     * Keeps the id: a later start continues the same session.
     */
    fun stop() {
    }

    @Synchronized
    fun reset() {
        sessionId = null
    }

    @Synchronized
    fun currentSessionId(): String? = sessionId
}
