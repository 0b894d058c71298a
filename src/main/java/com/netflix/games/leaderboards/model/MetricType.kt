/*
 * The kind of metric a leaderboard ranks by, as LeaderboardMetric names it; no caller reads its
 * members yet.
 */
package com.netflix.games.leaderboards.model

class MetricType
