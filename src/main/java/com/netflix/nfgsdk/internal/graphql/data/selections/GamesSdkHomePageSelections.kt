/*
 * Describes one request with two root fields. The first is the games SDK home page, driven by the
 * options variable and filled from PinotSectionFragments. The second is a fixed video lookup
 * returned under the alias globalAssets. The page branch accepts any of fourteen concrete page
 * types through one fragment, while the video branch reads each entry's id and one preset artwork
 * URL. The lists are declared leaf-first because ROOT_FIELDS reads the others while the object
 * initializes.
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
import com.netflix.nfgsdk.internal.graphql.data.type.TelemetryExtendedApi
import com.netflix.nfgsdk.internal.graphql.data.type.Stat

/**
 * Compiled selections of the games SDK home page together with the global assets.
 */
object GamesSdkHomePageSelections {
  /**
   * The fragment's type condition is PinotSectionListPage, and possibleTypes lists the concrete
   * types it matches. A __typename outside this list gets no section fields, so a new page type
   * must be added here to be parsed.
   */
  private val PINOTSECTIONLISTPAGE_FRAGMENTS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "PinotSectionListPage",
        possibleTypes = listOf("CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage",
            "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage",
            "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage",
            "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage",
            "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage",
            "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage")
      ).selections(PinotSectionFragments.root()
      ).build()
          )

  /**
   * Only the artwork URL is read, and it may be null.
   */
  private val URL_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "url",
        type = GraphQLString.type
      ).build()
          )

  /**
   * The artwork params are a constant nested map rather than variables: cropped artwork type,
   * light tone, games genre branding and a height of 96. Every request therefore asks for the same
   * image. unifiedEntityId is non-null for each returned video.
   */
  private val GLOBALASSET_SELECTIONS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "unifiedEntityId",
        type
          =
          GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder("artwork",
          Artwork.type
      ).arguments(listOf(
        CompiledArgument("params",
          mapOf(
          "artworkType" to
          "NETFLIX_ORIGINAL_CROPPED",
          "features" to mapOf("forceGenreBranding" to "NETFLIX_GAMES", "tone" to "LIGHT"),
          "dimension" to mapOf("height" to 96)
        )
        )
            )
      ).selections(URL_SELECTIONS
      ).build()
          )

  /**
   * The videos field is aliased, so its response key is globalAssets rather than videos. Its
   * videoIds argument is a fixed one-element list. Both the list and its entries are nullable, so
   * missing videos can appear as null.
   */
  private val ROOT_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "pinotGamesSdkHomePage",
        type = TelemetryExtendedApi.putMetric()
      ).arguments(listOf(
        CompiledArgument("options",
            CompiledVariable(name = "options")
        )
            )
      ).selections(PINOTSECTIONLISTPAGE_FRAGMENTS
      ).build(),
      CompiledField.Builder(
        name = "videos",
        type = Stat.type.list()
      ).alias("globalAssets").arguments(listOf(
        CompiledArgument("videoIds", listOf(80148069)
        )
            )
      ).selections(GLOBALASSET_SELECTIONS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = ROOT_FIELDS
}
