/*
 * The telemetry configuration: whether player attribution may be turned on at all.
 */
package com.netflix.games.analytics

interface TelemetryConfig {
    fun isAttributionAllowed(): Boolean
}
