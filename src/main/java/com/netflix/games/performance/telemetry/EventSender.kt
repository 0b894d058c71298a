/*
 * Sends telemetry events on to client logging.
 */
package com.netflix.games.performance.telemetry

interface EventSender {
    fun sendClEvent(eventTypeName: String, details: String)

    fun logInGame(event: InGameEvent)
}
