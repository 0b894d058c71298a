/*
 * Describes the selections read for one leaderboard entry on NGPLeaderboard_Entry: its position,
 * rank, stat value and the player that holds it, as the entry fragment data carries them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.LongValue
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone

/** Compiled selections of a leaderboard entry. */
public object LeaderboardEntrySelections {
  // Declared first so that it is initialized before it is used by [root].
  private val player: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /** All four fields are non-null in the entry fragment data. */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "statValue",
      type = LongValue.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "player",
      type = TimeZone.type.notNull()
    ).selections(player).build()
  )

  @JvmStatic
  public fun root(): List<CompiledSelection> = root
}
