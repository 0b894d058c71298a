/*
 * The telemetry calls beyond TelemetryApi: a client-logging event by type name and details, and
 * the attribution answer without the configuration gates.
 */
package com.netflix.games.performance.telemetry

interface TelemetryExtendedApi {
    fun sendCLEvent(eventTypeName: String, details: String)

    fun shouldEnablePlayerAttribution(): Boolean
}
