/*
 * Holds a fragment's title, locked and unlocked descriptions, icon values, creation time and sort
 * order. The three strings are required; the other four values may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class CompositeMetrics(
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?,
    val lockedSortOrder: Int?
) : Fragment.Data {
    /**
     * Prints the label AchievementDefinition instead of the class name.
     */
    override fun toString(): String =
        "AchievementDefinition(title=$title, lockedDescription=$lockedDescription, lockedIconUrl=$lockedIconUrl, " +
            "unlockedDescription=$unlockedDescription, unlockedIconUrl=$unlockedIconUrl, createdAt=$createdAt, " +
            "lockedSortOrder=$lockedSortOrder)"
}
