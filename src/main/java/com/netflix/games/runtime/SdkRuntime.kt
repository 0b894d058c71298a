/*
 * What the SDK's services share at run time: the settings, the client-logging sink and the source
 * of the game play session id the events carry (null for none).
 */
package com.netflix.games.runtime

import com.netflix.games.cl.ClLogger
import com.netflix.games.config.GamesSettings
import com.netflix.nfgsdk.internal.metrics.MetricsCollector

class SdkRuntime(
    val settings: GamesSettings,
    val clLogger: ClLogger,
    val metricsCollector: MetricsCollector?
)
