/*
 * Compiled selections of the pinotGamesSdkMenuPageNew query (DeviceBatteryMetricsCollector): the
 * menu page, bound to the operation's variables and filled from PinotSectionFragments like the home
 * page, and the videos of the page's games under the alias globalAssets (unifiedEntityId and artwork url). The
 * lists are declared leaf-first because ROOT_FIELDS reads the others while the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PinotSectionFragments
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Stat
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryExtendedApi

object DeviceBatteryMetricsCollectorSelections {
  /**
   * Each name becomes both an argument and the variable bound to it, e.g. firstCount maps to
   * CompiledArgument("firstCount", CompiledVariable("firstCount")); the order here is the order of
   * the arguments.
   */
  private val VARIABLES: List<String> = listOf("gameTrackingInfo", "firstCount", "secondCount", "text",
      "firstOptionalText", "secondOptionalText", "thirdOptionalText", "primaryInput", "secondaryInput")

  /**
   * __typename is selected beside the fragment so the parser can tell whether the page is a
   * PinotDefaultGamesSdkPage, the only possible type for which the PinotSectionListPage fragment
   * applies.
   */
  private val PINOTSECTIONLISTPAGE_FRAGMENTS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "PinotSectionListPage",
        possibleTypes = listOf("PinotDefaultGamesSdkPage")
      ).selections(PinotSectionFragments.root()
      ).build()
          )

  private val URL_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "url",
        type = GraphQLString.type
      ).build()
          )

  /**
   * unifiedEntityId is required, while artwork and its url may both be null.
   */
  private val GLOBALASSET_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "unifiedEntityId",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder("artwork",
          Artwork.type
      ).selections(URL_SELECTIONS
      ).build()
          )

  /**
   * videos is a nullable list of non-null items, and the response holds it under the key
   * globalAssets rather than videos.
   */
  private val ROOT_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "pinotGamesSdkMenuPageNew",
        type = TelemetryExtendedApi.putMetric()
      ).arguments(VARIABLES.map { CompiledArgument(it, CompiledVariable(name = it)) }
      ).selections(PINOTSECTIONLISTPAGE_FRAGMENTS
      ).build(),
      CompiledField.Builder(
        name = "videos",
        type = Stat.type.notNull().list()
      ).alias("globalAssets").selections(GLOBALASSET_SELECTIONS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = ROOT_FIELDS
}
