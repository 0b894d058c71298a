/*
 * Whether player attribution is on, once the telemetry configuration allows it.
 */
package com.netflix.games.performance.telemetry

interface AttributionChecker {
    fun isEnabled(): Boolean
}
