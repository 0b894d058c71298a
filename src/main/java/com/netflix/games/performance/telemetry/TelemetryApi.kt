/*
 * The telemetry the game uses: log its own events and ask, with a callback, whether player
 * attribution is on.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback

interface TelemetryApi {
    fun logEvent(event: InGameEvent)

    fun shouldEnablePlayerAttribution(callback: Callback<Boolean>)
}
