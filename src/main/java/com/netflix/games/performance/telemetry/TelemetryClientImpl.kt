/*
 * Implements the telemetry APIs by passing event sending to EventSender and the attribution
 * decision to AttributionChecker. The callback form of the attribution check runs in the class's
 * own coroutine scope, which uses Dispatchers.IO unless another context is passed. It applies two
 * gates before it asks the checker.
 */
package com.netflix.games.performance.telemetry

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.TelemetryBase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TelemetryClientImpl(
    private val telemetryConfig: com.netflix.games.analytics.TelemetryConfig,
    private val metricCollector: com.netflix.games.analytics.MetricCollector,
    private val eventSender: EventSender,
    private val attributionChecker: AttributionChecker,
    override val sessionInfo: com.netflix.games.logging.Logger,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    override val tag: String = "TelemetryClientImpl"
) : TelemetryApi, TelemetryBase, TelemetryExtendedApi, CoroutineScope {

    companion object {}

    override fun sendCLEvent(eventTypeName: String, details: String) {
        eventSender.sendClEvent(eventTypeName, details)
    }

    override fun logEvent(event: InGameEvent) {
        eventSender.logInGame(event)
    }

    override fun shouldEnablePlayerAttribution(): Boolean {
        return attributionChecker.isEnabled()
    }

    override fun shouldEnablePlayerAttribution(callback: Callback<Boolean>) {
        // Each path calls the callback exactly once with a NetflixResult. For example, if the
        // config allows attribution but fetchAttribution returns false, the result is false and
        // the checker is never asked.
        launch {
            if (!telemetryConfig.isAttributionAllowed()) {
                callback.onResult(NetflixResult.withData(false))
                return@launch
            }

            if (!metricCollector.fetchAttribution()) {
                callback.onResult(NetflixResult.withData(false))
                return@launch
            }

            callback.onResult(NetflixResult.withData(shouldEnablePlayerAttribution()))
        }
    }
}
