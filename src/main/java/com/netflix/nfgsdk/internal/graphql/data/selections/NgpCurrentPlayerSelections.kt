/*
 * Holds the compiled selection tree for the ngpCurrentPlayer field. The lists are initialized in
 * declaration order, each one before the list that embeds it. A current-player result carries an
 * id and a required list of block entries. Each entry has a creation time and a player whose
 * fields come from PlayerFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone
import com.netflix.nfgsdk.internal.graphql.data.type.RemovedContext

object NgpCurrentPlayerSelections {

    /**
     * The player inside each block entry: a required __typename plus the fields from
     * PlayerFragmentSelections under the NGPPlayer condition.
     */
    private val playerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(PlayerFragmentSelections.getSelections()).build()
    )

    /**
     * Per-entry fields of each blocks element: createdAt and player are both non-null.
     */
    private val currentPlayerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "createdAt",
            type = DateTime.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "player",
            type = TimeZone.putMetric().notNull()
        ).selections(playerSelections).build()
    )

    /**
     * blocks is a non-null list of non-null PlayerBlock entries, so an empty list is the only way
     * to report none.
     */
    private val blockFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "blocks",
            type = RemovedContext.objectType.notNull().list().notNull()
        ).selections(currentPlayerFields).build()
    )

    /**
     * Only the NGPCurrentPlayer type gets fields beyond __typename; any other result type yields
     * just its __typename.
     */
    private val currentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCurrentPlayer",
            possibleTypes = listOf("NGPCurrentPlayer")
        ).selections(blockFields).build()
    )

    /**
     * The ngpCurrentPlayer field takes no arguments, and its result may be null.
     */
    private val ngpCurrentPlayerField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = NGPCurrentPlayerResult.Companion.getType()
        ).selections(currentPlayerSelections).build()
    )

    @JvmStatic
    val ngpCurrentPlayerSelections: List<CompiledSelection>
        get() = ngpCurrentPlayerField
}
