/*
 * Builds the Apollo compiled selection for a videos query with fixed arguments. It returns, under
 * the alias globalAssets, each video's artwork url. set() returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.`data`.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.`data`.type.Stat
import com.netflix.nfgsdk.internal.graphql.`data`.type.values

public object SystemMetrics {
  /**
   * url is nullable, so an artwork without one still parses.
   */
  private val putMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("url", InterfaceProxyHelper.set.getMetric()).build(),
  )

  /**
   * params is a literal map rather than a variable, so every request asks for the same artwork
   * type, features and a height of 96.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder("artwork", values.diff.CompositeMetrics())
          .arguments(listOf(
              CompiledArgument("params", mapOf(
                  "artworkType" to "NETFLIX_ORIGINAL_CROPPED",
                  "features" to mapOf("forceGenreBranding" to "NETFLIX_GAMES", "tone" to "LIGHT"),
                  "dimension" to mapOf("height" to 96),
              )),
          ))
          .selections(putMetric)
          .build(),
  )

  /**
   * The alias makes the response key globalAssets instead of videos. The id list is a fixed
   * literal with one entry. The result list and its items are nullable.
   */
  private val CompositeMetrics: List<CompiledSelection> = listOf(
      CompiledField.Builder("videos", Stat.putMetric.getMetric().list())
          .alias("globalAssets")
          .arguments(listOf(CompiledArgument("videoIds", listOf(80148069))))
          .selections(getMetric)
          .build(),
  )

  @JvmStatic
  public fun set(): List<CompiledSelection> = CompositeMetrics

}
