/*
 * The server side of achievements: sends a profile's entries to unlock in one request
 * (b.CompositeMetrics) over the platform's GraphQL client and returns one result per entry the
 * reply names; and marks achievements as read (markAchievementsAsRead, graphql.data.SystemMetricsCollector).
 */
package com.netflix.games.progression.achievements.remote

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.progression.achievements.analytics.AchievementAnalytics
import com.netflix.games.progression.achievements.b.CompositeMetrics
import com.netflix.games.progression.achievements.b.diff
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.isValid
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

internal class AchievementRemoteSource(private val client: GraphQLClient, private val analytics: AchievementAnalytics) {
    suspend fun unlock(profileGuid: String, entries: List<AchievementEntry>): List<diff.set> =
        CompositeMetrics(profileGuid, entries, client, analytics, null).set()

    /** The names the server marked as read, each sent with a new idempotent key; none when it cannot be reached. */
    suspend fun markRead(names: List<String>): List<String> =
        try {
            client.mutate(SystemMetricsCollector(names.map { Platform(it, isValid.set.set()) }))
                .data?.metrics.orEmpty().mapNotNull { it.compositeMetrics?.first }
        } catch (e: ApolloException) {
            emptyList()
        }
}
