/*
 * Builds, as Apollo compiled selections, a request for the current player's id and full friendship
 * list. Each friendship carries timestamps and the other player. The player is described by two
 * shared fragments, PrimaryPlayerFragmentSelections.root and
 * SecondaryPlayerFragmentSelections.root. The lists nest leaf-first, from player fields up to
 * ngpCurrentPlayer, because object properties initialize in declaration order. The result is
 * exposed through currentPlayer.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PrimaryPlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SecondaryPlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.Player
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

// Compiled selections for ngpCurrentPlayer with its friendships.
public object CurrentPlayerFriendshipsSelections {
    /**
     * Both fragments carry the NGPPlayer type condition, so an NGPPlayer response satisfies both.
     * The fields from the primary and secondary selections are then requested together.
     */
    private val playerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        )
            .selections(PrimaryPlayerFragmentSelections.root)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        )
            .selections(SecondaryPlayerFragmentSelections.root)
            .build()
    )

    /**
     * A friendship always has createdAt and a non-null player. readAt is nullable and can be
     * absent for a given friendship.
     */
    private val playerDetailSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "createdAt",
            type = DateTimeScalar.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "readAt",
            type = DateTimeScalar.type
        )
            .build(),
        CompiledField.Builder(
            name = "player",
            type = Player.type.notNull()
        )
            .selections(playerSelections)
            .build()
    )

    /**
     * friendships is typed [Friendship!]!, so neither the list nor any element may be null, though
     * the list may be empty.
     */
    private val currentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdScalar.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "friendships",
            type = DataAccessEvent.type().notNull().list().notNull()
        )
            .selections(playerDetailSelections)
            .build()
    )

    /**
     * The id and friendships fields apply only when __typename is NGPCurrentPlayer.
     */
    private val currentPlayerFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCurrentPlayer",
            possibleTypes = listOf("NGPCurrentPlayer")
        )
            .selections(currentPlayerSelections)
            .build()
    )

    /**
     * ngpCurrentPlayer takes no arguments and is nullable, so the whole result may be null.
     */
    private val currentPlayerFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayer.type
        )
            .selections(currentPlayerFragmentSelections)
            .build()
    )

    /**
     * Each read returns the same prebuilt list, statically reachable from Java.
     */
    @JvmStatic
    val currentPlayer: List<CompiledSelection>
        get() = currentPlayerFieldSelections
}
