/*
 * Describes the selections read for a presence: an optional status, the app in use with its game,
 * and the time it was active. Everything nests under the presence field, which may itself be null;
 * when it is, all the inner fields are absent together.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateChanged
import com.netflix.nfgsdk.internal.graphql.data.type.Timestamp

/** Compiled selections of a presence: its status, the game being played and when it was active. */
public object PresenceSelections {
  /**
   * The nesting runs from presence to app to game. Every level and every leaf is nullable except
   * gameId, which is non-null only within a game that is present, so a null app or game ends the
   * path early. Unlike the other selection objects here, no __typename is selected and no
   * fragments are used.
   */
  public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "presence",
      type = AuthCheckFailed.objectType
    ).selections(
      listOf(
            CompiledField.Builder(
          name = "status",
          type = AppStateChanged.type
        ).build(),
            CompiledField.Builder(
          name = "app",
          type = AchievementErrorBase.objectType
        ).selections(
          listOf(
                  CompiledField.Builder(
                      name = "game",
                      type = Game.type
                    ).selections(
                  listOf(
                          CompiledField.Builder(
                              name = "gameId",
                              type = GraphQLInt.type.notNull()
                          ).build(),
                          CompiledField.Builder(
                              name = "title",
                              type = GraphQLString.type
                          ).build()
                  )
          ).build()
            )
        ).build(),
            CompiledField.Builder(
          name = "activeAt",
          type = Timestamp.type
        ).build()
      )
    ).build()
  )
}
