/*
 * Groups leaderboard entries, a ranking, an optional page and four optional flags. The class has
 * no constructor parameters, so every field is fixed at null and all instances hold the same
 * values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class LeaderboardInfo {
    val entries: getLeaderboardEntries? = null
    val ranking: getLeaderboardEntries? = null
    val page: Optional<LeaderboardPage?>? = null
    val flagA: Optional<Boolean?>? = null
    val flagB: Optional<Boolean?>? = null
    val flagC: Optional<Boolean?>? = null
    val flagD: Optional<Boolean?>? = null

    /**
     * Only page and the four flags are compared, so entries and ranking play no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LeaderboardInfo) return false

        if (page != other.page) return false

        if (flagA != other.flagA) return false

        if (flagB != other.flagB) return false

        if (flagC != other.flagC) return false

        if (flagD != other.flagD) return false

        return true
    }

    // Hashes only the fields that equals compares.
    override fun hashCode(): Int = listOf(page, flagA, flagB, flagC, flagD).hashCode()

    /**
     * Prints all seven fields, including the two that equals skips.
     */
    override fun toString() =
        "LeaderboardInfo(set=$entries, getMetric=$ranking, diff=$page, CompositeMetrics=$flagA, putMetric=$flagB, equals=$flagC, isValid=$flagD)"
}
