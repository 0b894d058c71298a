/*
 * Builds, as Apollo compiled selections, a request for a named leaderboard's details: its name,
 * total entry count and recurring state. The lists are declared leaf-first because object
 * properties initialize in order. The recurring-state fragment delegates to
 * RecurringStateFragmentSelections.root, the leaderboard fragment wraps the detail fields, and
 * ngpLeaderboard wraps that. The top-level list is exposed once through ngpLeaderboard.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.RecurringStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatistics
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

// Compiled selections for ngpLeaderboard with its name, entry count and recurring state.
public object LeaderboardDetailsSelections {
    /**
     * The recurring-state fields come from the shared fragment's root selections. They apply only
     * when __typename is NGPLeaderboard_RecurringState.
     */
    private val recurringStateSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_RecurringState",
            possibleTypes = listOf("NGPLeaderboard_RecurringState")
        )
            .selections(RecurringStateFragmentSelections.root)
            .build()
    )

    /**
     * Only name is non-null here. totalPlayerEntries and recurringState are both nullable, so
     * either can come back null independently.
     */
    private val leaderboardDetailSelections = listOf(
        CompiledField.Builder(
            name = "name",
            type = IdScalar.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "totalPlayerEntries",
            type = IntScalar.type
        )
            .build(),
        CompiledField.Builder(
            name = "recurringState",
            type = DeepLinkInput.type()
        )
            .selections(recurringStateSelections)
            .build()
    )

    /**
     * __typename precedes the NGPLeaderboard fragment so a response of that type picks up the
     * detail fields. A different concrete type receives none of them.
     */
    private val leaderboardFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        )
            .selections(leaderboardDetailSelections)
            .build()
    )

    /**
     * This has the same nullable ngpLeaderboard field and leaderboardName variable binding as the
     * more-entries request, but nests detail selections instead.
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
            .selections(leaderboardFragmentSelections)
            .build()
    )

    /**
     * Each read returns the single prebuilt list, statically reachable from Java.
     */
    @JvmStatic
    public val ngpLeaderboard: List<CompiledSelection>
        get() = ngpLeaderboardSelections
}
