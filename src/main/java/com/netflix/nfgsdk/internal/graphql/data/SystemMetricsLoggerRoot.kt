/*
 * Joins the markAchievementsAsRead operation (SystemMetricsCollector), which asks for
 * SystemMetricsLogger.root(), to its present selection tree b.SystemMetricsLogger.putMetric()
 * (ngpAchievement_unlockedMarkAsRead(input: $input) over the mark-as-read outcome union).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledSelection

fun SystemMetricsLogger.Companion.root(): List<CompiledSelection> =
    com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsLogger.putMetric()
