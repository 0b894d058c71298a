/*
 * A value of a LeaderboardMetric; no caller reads its members yet.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

class MetricValue
