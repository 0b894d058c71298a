/*
 * Holds the compiled selection tree for the ngpPlayers field, built from private lists that are
 * initialized in declaration order, innermost first. Each player result is resolved by __typename
 * into one of three fragments: a found player with id and presence details, or one of two error
 * shapes that carry the player id and a localized description. Java callers reach the root through
 * a static getter.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus

object NgpPlayersSelections {

    /**
     * Despite its name, this holds the type and title of the app a player's presence refers to; it
     * is nested under "app" below.
     */
    private val errorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "type",
            type = ApiError.type
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.Companion.getType()
        ).build()
    )

    /**
     * The presence payload: status, last activity time, the app shown above and whether the player
     * is in the same game; all four are nullable.
     */
    private val appStateFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "status",
            type = PresenceStatus.Companion.getType()
        ).build(),
        CompiledField.Builder(
            name = "activeAt",
            type = DateTime.Companion.getType()
        ).build(),
        CompiledField.Builder(
            name = "app",
            type = AchievementErrorBase.objectType
        ).selections(errorFields).build(),
        CompiledField.Builder(
            name = "isPlayingSameGame",
            type = GraphQLBoolean.Companion.getType()
        ).build()
    )

    /**
     * A found player always has a non-null id, while presence may be absent.
     */
    private val presenceFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "presence",
            type = AuthCheckFailed.objectType
        ).selections(appStateFields).build()
    )

    private val valueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.Companion.getType()
        ).build()
    )

    /**
     * Fields for NGPPlayerNotFoundError: a required __typename, a required playerId and a nullable
     * localized description.
     */
    private val notFoundFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerId",
            type = GraphQLID.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedString.Companion.getType()
        ).selections(valueFields).build()
    )

    /**
     * Same content as valueFields, kept as a separate list for the lookup-error branch.
     */
    private val lookupValueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.Companion.getType()
        ).build()
    )

    /**
     * Same shape as notFoundFields, but for NGPPlayerLookupError.
     */
    private val lookupErrorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerId",
            type = GraphQLID.Companion.getType().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedDescription",
            type = LocalizedString.Companion.getType()
        ).selections(lookupValueFields).build()
    )

    /**
     * The parser uses __typename to choose among the three fragments; each fragment's
     * possibleTypes holds only its own type name.
     */
    private val playerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.Companion.getType().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(presenceFields).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerNotFoundError",
            possibleTypes = listOf("NGPPlayerNotFoundError")
        ).selections(notFoundFields).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayerLookupError",
            possibleTypes = listOf("NGPPlayerLookupError")
        ).selections(lookupErrorFields).build()
    )

    /**
     * The playerIds argument is bound to an operation variable named userIds, not playerIds. The
     * list itself may be null, but its elements are non-null.
     */
    private val ngpPlayersField: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpPlayers",
            type = NGPPlayerResult.Companion.getType().notNull().list()
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "playerIds",
                    value = CompiledVariable("userIds")
                )
            )
        ).selections(playerFields).build()
    )

    @JvmStatic
    val ngpPlayers: List<CompiledSelection>
        get() = ngpPlayersField
}
