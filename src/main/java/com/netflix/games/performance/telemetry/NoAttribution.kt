/*
 * The attribution settings while nothing in the SDK supplies them (no configuration value and no
 * server query for player attribution exist): attribution is not allowed, so the game's
 * shouldEnablePlayerAttribution answers false and neither fetch nor check is made.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.analytics.MetricCollector
import com.netflix.games.analytics.TelemetryConfig

object NoAttribution : TelemetryConfig, MetricCollector, AttributionChecker {
    override fun isAttributionAllowed(): Boolean = false

    override suspend fun fetchAttribution(): Boolean = false

    override fun isEnabled(): Boolean = false
}
