/*
 * The EventSender that logs through a ClLogger: each event becomes one GameTelemetryEvent of the
 * given type name with its details; a game's event goes under its own name.
 */
package com.netflix.games.performance.telemetry

import com.netflix.cl.model.event.discrete.game.GameTelemetryEvent
import com.netflix.games.cl.ClLogger

class ClEventSender(private val logger: ClLogger) : EventSender {
    override fun sendClEvent(eventTypeName: String, details: String) {
        logger.logEvent(GameTelemetryEvent(eventTypeName, details))
    }

    override fun logInGame(event: InGameEvent) = sendClEvent(event.name, event.details)
}
