/*
 * Builds, as Apollo compiled selections, a request for a named leaderboard's name plus a further
 * page of its entries. The lists nest leaf-first. The connection's fields come from the shared
 * EntriesConnectionFragmentSelections.root. The leaderboard fragment wraps name and moreEntries,
 * and the ngpLeaderboard field wraps that fragment. The result is exposed through ngpLeaderboard
 * and built once at object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatistics
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

// Compiled selections for ngpLeaderboard with its name and moreEntries connection.
public object LeaderboardMoreEntriesSelections {
    /**
     * The reused fragment's fields apply only when the returned __typename is
     * NGPLeaderboard_EntriesConnection. __typename is requested next to it so that match can be
     * made.
     */
    private val entriesConnectionSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
            .selections(EntriesConnectionFragmentSelections.root)
            .build()
    )

    /**
     * Both before and last are bound to operation variables of the same names, so the page
     * requested depends entirely on the caller's variables. moreEntries is nullable, so it may
     * come back null.
     */
    private val leaderboardEntrySelections = listOf(
        CompiledField.Builder(
            name = "name",
            type = IdScalar.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "moreEntries",
            type = SampleEventArgs.objectType
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "before",
                    value = CompiledVariable("before")
                ),
                CompiledArgument(
                    name = "last",
                    value = CompiledVariable("last")
                )
            ))
            .selections(entriesConnectionSelections)
            .build()
    )

    /**
     * The leaderboard fields are gated by an NGPLeaderboard type condition. Any other __typename
     * skips name and moreEntries.
     */
    private val leaderboardSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        )
            .selections(leaderboardEntrySelections)
            .build()
    )

    /**
     * The leaderboard is chosen by the leaderboardName variable. Leaderboard.type is not wrapped
     * in notNull, so the field may be null.
     */
    private val ngpLeaderboardSelections = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = SummaryStatistics.set()
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "leaderboardName",
                        value = CompiledVariable("leaderboardName")
                    )
                )
            )
            .selections(leaderboardSelections)
            .build()
    )

    /**
     * Each read returns the same prebuilt list, statically reachable from Java.
     */
    @JvmStatic
    public val ngpLeaderboard: List<CompiledSelection>
        get() = ngpLeaderboardSelections
}
