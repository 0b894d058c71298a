/*
 * The server side of achievements: sends a profile's entries to unlock in one request
 * (b.CompositeMetrics) over the platform's GraphQL client and returns one result per entry the
 * reply names.
 */
package com.netflix.games.progression.achievements.remote

import com.netflix.games.progression.achievements.analytics.AchievementAnalytics
import com.netflix.games.progression.achievements.b.CompositeMetrics
import com.netflix.games.progression.achievements.b.diff
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

internal class AchievementRemoteSource(private val client: GraphQLClient, private val analytics: AchievementAnalytics) {
    suspend fun unlock(profileGuid: String, entries: List<AchievementEntry>): List<diff.set> =
        CompositeMetrics(profileGuid, entries, client, analytics, null).set()
}
