/*
 * Defines the selection tree rooted at ngpCurrentPlatformGame and returns it from set(). The
 * platform game selects release status, a sunset block, a signup config holding the trial status,
 * and a game. The game's artwork is requested with fixed arguments and read as url and key. Each
 * inner list is declared above the list that embeds it, because object properties initialize top
 * to bottom and a list read before its own initializer would still be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import com.netflix.nfgsdk.internal.graphql.data.type.GamerProfileIdAccess
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LegacyNetflixAccessTokenGet
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest
import com.netflix.nfgsdk.internal.graphql.data.type.fromLibcore
import com.netflix.nfgsdk.internal.graphql.data.type.invoke
import com.netflix.nfgsdk.internal.graphql.data.type.onReceive
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast
import com.netflix.nfgsdk.internal.graphql.data.type.values

object Utilities {
  /**
   * Neither sunset field is wrapped in notNull(), so the response may carry null for both the date
   * and the warning flag.
   */
  private val sunsetFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "ngpSunsetDate",
          type = skipPast.diff.putMetric()
        )
        .build(),
      CompiledField.Builder(
          name = "ngpDisplaySunsetWarning",
          type = invoke.putMetric.set()
        )
        .build(),
    )

  private val trialFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "gameTrialStatus",
          type = NGP_GameTrialStatus.CompositeMetrics.set()
        )
        .build()
    )

  private val urlKeyFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "url",
          type = InterfaceProxyHelper.set.getMetric()
        )
        .build(),
      CompiledField.Builder(
          name = "key",
          type = InterfaceProxyHelper.set.getMetric()
        )
        .build()
    )

  /**
   * gameId and hasBeenPlayed are non-null, while title and artwork may be null. The artwork
   * argument is a literal map rather than a variable, so every request asks for APP_ICON artwork
   * at width 200 and callers cannot change it.
   */
  private val gameFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "gameId",
          type = onReceive.getMetric.putMetric().notNull()
        )
        .build(),
      CompiledField.Builder(
          name = "title",
          type = InterfaceProxyHelper.set.getMetric()
        )
        .build(),
      CompiledField.Builder(
          name = "artwork",
          type = values.diff.CompositeMetrics()
        )
        .arguments(
          listOf(
            CompiledArgument(
                name = "params",
                value = mapOf(
                  "artworkType" to "APP_ICON",
                  "dimension" to mapOf("width" to 200)
                )
              )
          )
        )
        .selections(
          selections = urlKeyFields
        )
        .build(),
      CompiledField.Builder(
          name = "hasBeenPlayed",
          type = invoke.putMetric.set().notNull()
        )
        .build()
    )

  /**
   * All four fields here are nullable, and three of them carry the sub-selection lists defined
   * above.
   */
  private val platformFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "ngpReleaseStatus",
          type = FetchPlayerAutoGenHandlesError.putMetric.diff()
        )
        .build(),
      CompiledField.Builder(
          name = "ngpGameSunset",
          type = GamerProfileIdAccess.getMetric.diff()
        )
        .selections(
          selections = sunsetFields
        )
        .build(),
      CompiledField.Builder(
          name = "ngpSignupConfig",
          type = NetflixAccessButtonRequest.diff.diff()
        )
        .selections(
          selections = trialFields
        )
        .build(),
      CompiledField.Builder(
          name = "game",
          type = fromLibcore.putMetric.CompositeMetrics()
        )
        .selections(
          selections = gameFields
        )
        .build()
    )

  /**
   * The root field is nullable, so the entire nested result can be null when the response returns
   * no current platform game.
   */
  private val currentPlatformFields: List<CompiledSelection> =
    listOf(
      CompiledField.Builder(
          name = "ngpCurrentPlatformGame",
          type = LegacyNetflixAccessTokenGet.putMetric.set()
        )
        .selections(
          selections = platformFields
        )
        .build()
    )

  @JvmStatic
  fun set(): List<CompiledSelection> = currentPlatformFields
}
