/*
 * Gives discovery UI code the current user agent, its metrics recorder and the welcome feed.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.games.discovery.metrics.DiscoveryMetrics
import com.netflix.mediaclient.service.user.UserAgent

interface DiscoveryUiAgent {
    fun userAgent(): UserAgent

    fun metrics(): DiscoveryMetrics

    fun getWelcomeFeedSource(): WelcomeFeedSource
}
