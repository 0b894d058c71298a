/*
 * Joins the name the NgpFriendshipRecommendedFriends query (CpuFrequencyMetrics) takes its root
 * selections from, CpuFrequencyMetricsCollector.root, to its present selection tree
 * b.CpuFrequencyMetricsCollector.putMetric() (ngpCurrentPlayer with its friendship
 * recommendations).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledSelection

val CpuFrequencyMetricsCollector.Companion.root: List<CompiledSelection>
  get() = com.netflix.nfgsdk.internal.graphql.data.b.CpuFrequencyMetricsCollector.putMetric()
