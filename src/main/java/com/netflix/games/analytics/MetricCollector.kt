/*
 * Fetches whether attribution is on for this player; it may reach the network, so it suspends.
 */
package com.netflix.games.analytics

interface MetricCollector {
    suspend fun fetchAttribution(): Boolean
}
