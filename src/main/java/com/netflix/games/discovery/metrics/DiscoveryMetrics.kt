/*
 * The metrics recorder the discovery UI agent hands out (DiscoveryUiAgent.metrics()); its callers
 * use no member of it yet.
 */
package com.netflix.games.discovery.metrics

interface DiscoveryMetrics
