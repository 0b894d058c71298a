/*
 * Builds, once, a fixed GraphQL selection tree that starts at ngpCurrentPlayer and reaches each
 * friendship recommendation's reason and player, and hands it out through putMetric. The tree is
 * built bottom-up in init: player fields first, then the recommendation, the current player's id
 * and recommendation list, the type-conditioned wrapper and finally the root field. Each level is
 * passed to its parent through selections. Every caller gets the same list instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.getProcessorCountFromProc
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.getScClkTck
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.hasNext
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone
import com.netflix.nfgsdk.internal.graphql.data.type.isDebug
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke

// Compiled selection set for the current player's friendship recommendations.
object CpuFrequencyMetricsCollector {
    /**
     * Innermost level, holding the fields selected on each recommended player; declared without an
     * initializer so init can assign it before its parent.
     */
    private val playerFields: List<CompiledSelection>
    private val recommendation: List<CompiledSelection>
    private val idFriendships: List<CompiledSelection>
    private val typenamePlayer: List<CompiledSelection>
    private val currentPlayer: List<CompiledSelection>

    /**
     * Exposed as a static method so Java callers can use CpuFrequencyMetricsCollector.putMetric()
     * without going through INSTANCE.
     */
    @JvmStatic
    fun putMetric(): List<CompiledSelection> {
        return currentPlayer
    }

    /**
     * Each list must be assigned before the list that nests it, so these assignments cannot be
     * reordered.
     */
    init {
        // The four fragments share the NGPPlayer type condition, so the fields from all four
        // helper selection sets apply together to every player object.
        playerFields = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
            CompiledFragment.Builder(
                "NGPPlayer",
                listOf("NGPPlayer")
            ).selections(hasNext.set()).build(),
            CompiledFragment.Builder(
                "NGPPlayer",
                listOf("NGPPlayer")
            ).selections(CpuMetricsCollectorInitializer.putMetric()).build(),
            CompiledFragment.Builder(
                "NGPPlayer",
                listOf("NGPPlayer")
            ).selections(getScClkTck.set()).build(),
            CompiledFragment.Builder(
                "NGPPlayer",
                listOf("NGPPlayer")
            ).selections(getProcessorCountFromProc.getMetric()).build()
        )
        recommendation = listOf(
            CompiledField.Builder("recommendationReason",
                NetflixTraceCategory.putMetric.getMetric().notNull()
            ).build(),
            CompiledField.Builder("player", TimeZone.diff.putMetric().notNull()).selections(playerFields).build()
        )
        // Combined with notNull().list().notNull(), friendshipRecommendations is typed as a
        // non-null list whose items are also non-null, like [T!]! in GraphQL terms.
        idFriendships = listOf(
            CompiledField.Builder("id", nativeInvoke.diff.diff().notNull()).build(),
            CompiledField.Builder("friendshipRecommendations",
                Exclusive.putMetric.CompositeMetrics().notNull().list().notNull()
            )
                .selections(recommendation).build()
        )
        // __typename is selected next to the NGPCurrentPlayer fragment so the response can show
        // whether the fragment's fields apply to the returned object.
        typenamePlayer = listOf(
            CompiledField.Builder("__typename", InterfaceProxyHelper.set.getMetric().notNull()).build(),
            CompiledFragment.Builder("NGPCurrentPlayer", listOf("NGPCurrentPlayer"))
                .selections(idFriendships).build()
        )
        // ngpCurrentPlayer has no notNull, so the whole root value may come back null.
        currentPlayer =
            listOf(CompiledField.Builder("ngpCurrentPlayer", isDebug.diff.putMetric())
                .selections(typenamePlayer).build())
    }
}
