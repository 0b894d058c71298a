/*
 * Gives discovery UI code the current user agent and its metrics recorder.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.metrics.DiscoveryMetrics
import com.netflix.mediaclient.service.user.UserAgent

interface DiscoveryUiAgent {
    fun userAgent(): UserAgent

    fun metrics(): DiscoveryMetrics
}
