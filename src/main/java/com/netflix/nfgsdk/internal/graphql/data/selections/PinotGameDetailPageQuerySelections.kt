/*
 * Compiled selections of the pinotGameDetailPage query: games, bound to the operation's five
 * variables, each with __typename, id and gameInfo; gameInfo carries __typename and six fragments
 * on Game (GameBasics, GameSummary, SystemMetricsLogger, GameExtras, GameInstallationInfo,
 * GameArtwork) whose fields are listed here. The lists are declared leaf-first because ROOT_FIELDS
 * reads the others while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.Game
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NFSection
import com.netflix.nfgsdk.internal.graphql.data.type.Utilities

/**
 * Exposes one prebuilt field tree through root(), which returns the same ROOT_FIELDS list on every
 * call. Data flows outward from the leaves: each leaf list feeds a field or fragment one level up,
 * and onGame wraps lists in fragments on Game. GAME_SELECTIONS nests gameInfo, and ROOT_FIELDS
 * attaches the operation's variables to games. Nothing here changes the lists after
 * initialization, so every request built from them shares them.
 */
object PinotGameDetailPageQuerySelections {
  /**
   * Each name serves as both the argument name and the variable name, so "limit" becomes the
   * argument limit bound to the variable limit. The order here is the argument order.
   */
  private val VARIABLES: List<String> = listOf("limit", "first", "after", "sort", "filter")

  private val TAG_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "name", type = GraphQLString.type).build()
  )

  /**
   * tags is a nullable list whose entries are non-null, and each entry selects only its name.
   */
  private val GAMESUMMARY_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "gameId", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "unifiedEntityId", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "title", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "tags", type = NFSection.type.notNull().list())
          .selections(TAG_SELECTIONS).build()
  )

  /**
   * Only name is non-null; the four numbers and detail may come back null.
   */
  private val ANDROIDINSTALLATION_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "firstNumber", type = GraphQLInt.type).build(),
      CompiledField.Builder(name = "secondNumber", type = GraphQLInt.type).build(),
      CompiledField.Builder(name = "thirdNumber", type = GraphQLInt.type).build(),
      CompiledField.Builder(name = "fourthNumber", type = GraphQLInt.type).build(),
      CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "detail", type = GraphQLString.type).build()
  )

  private val GAMEINSTALLATIONINFO_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "gameId", type = GraphQLInt.type.notNull()).build(),
      CompiledField.Builder(name = "androidInstallation", type = Utilities.androidGameInstallation)
          .selections(ANDROIDINSTALLATION_SELECTIONS).build()
  )

  private val ARTWORK_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "url", type = GraphQLString.type).build(),
      CompiledField.Builder(name = "alt", type = GraphQLString.type).build()
  )

  private val GAMEARTWORK_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "artwork", type = Artwork.type).selections(ARTWORK_SELECTIONS).build()
  )

  /**
   * This is a function rather than a property, so lists on either side of it can call it during
   * initialization. Each call builds a new fragment whose only possible type is Game.
   */
  private fun onGame(selections: List<CompiledSelection>): CompiledSelection =
      CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game"))
          .selections(selections).build()

  /**
   * The first, third and fourth fragments carry no fields. The remaining three bring in the
   * summary, installation and artwork fields.
   */
  private val GAMEINFO_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      onGame(emptyList()),
      onGame(GAMESUMMARY_SELECTIONS),
      onGame(emptyList()),
      onGame(emptyList()),
      onGame(GAMEINSTALLATIONINFO_SELECTIONS),
      onGame(GAMEARTWORK_SELECTIONS)
  )

  /**
   * Only gameInfo nests further selections here; id and __typename are non-null scalars.
   */
  private val GAME_SELECTIONS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
      CompiledField.Builder(name = "gameInfo", type = Game.type.notNull()).selections(GAMEINFO_SELECTIONS).build()
  )

  /**
   * games is a nullable list of Game whose entries may themselves be null.
   */
  private val ROOT_FIELDS: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "games", type = Game.type.list())
          .arguments(VARIABLES.map { CompiledArgument(it, CompiledVariable(name = it)) })
          .selections(GAME_SELECTIONS).build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = ROOT_FIELDS
}
