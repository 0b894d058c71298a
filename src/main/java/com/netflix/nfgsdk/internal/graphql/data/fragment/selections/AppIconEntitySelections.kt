/*
 * Describes an app-icon entity fragment as Apollo compiled selections with three root fields.
 * unifiedEntity is narrowed to Game; onPress is narrowed to any PinotAction type and filled from
 * PinotActionSelections; contextualArtwork fetches artwork as icon using the imageParamsForAppIcon
 * variable. Leaf lists come first and are composed upward into builderSelections, which
 * selections() returns. Other selection objects are called while this object initializes, so their
 * lists are built first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Artwork
import com.netflix.nfgsdk.internal.graphql.data.type.BoolValue
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.ImageMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.LongValue
import com.netflix.nfgsdk.internal.graphql.data.type.NFSection
import com.netflix.nfgsdk.internal.graphql.data.type.Pass
import com.netflix.nfgsdk.internal.graphql.data.type.PinotAction
import com.netflix.nfgsdk.internal.graphql.data.type.StatsApi

object AppIconEntitySelections {

    /**
     * Every tag field is nullable, so a tag may come back without any of id, displayName or
     * isDisplayable.
     */
    private val tagSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = LongValue.type)
          .build(),
      CompiledField.Builder(name = "displayName", type = CnnString.type)
          .build(),
        CompiledField.Builder(name = "isDisplayable", type = BoolValue.type)
            .build()
    )

    /**
     * gameId, detailsPageType and unifiedEntityId are non-null. tags is a nullable list whose
     * items are also nullable, because list() wraps the element type without notNull().
     */
    private val gameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "gameId", type = LongValue.type.notNull())
          .build(),
      CompiledField.Builder(name = "detailsPageType", type = DeviceBatteryMetricsCollector.type().notNull())
          .build(),
      CompiledField.Builder(name = "unifiedEntityId", type = Pass.type.notNull())
          .build(),
      CompiledField.Builder(name = "title", type = CnnString.type)
          .build(),
      CompiledField.Builder(name = "tags", type = NFSection.type.list())
          .selections(selections = tagSelections)
          .build()
    )

    /**
     * Both fragments carry the Game condition. When __typename is Game, the fields of
     * gameSelections and BasicMetadataMetrics are merged into one result; any other unified entity
     * type gets only __typename.
     */
    private val unifiedEntitySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
          .build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections =           gameSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(
          selections = BasicMetadataMetrics.selections()
      ).build()
    )

    /**
     * possibleTypes names 27 concrete action types, but PinotActionSelections has branches for
     * only six of them. The rest, such as PinotEntityShareAction, resolve to __typename alone.
     * Example: onPress with __typename PinotStartGameAction matches here and then yields its id
     * from the nested branch.
     */
    private val pinotActionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotAction",
            possibleTypes = listOf("PinotPrePostPlayExitPlayerAction", "PinotEntityPlaybackAction", "PinotEntityAddToListAction", "PinotPageRefreshAction", "PinotPageUpdateAction", "PinotNavigateToMyListTabAction", "PinotNavigateToAppStoreAction", "PinotNavigateToAppStoreSheetAction", "PinotNavigateToNetflixAppAction", "PinotNavigateToDisplayPageAction", "PinotNavigateToEpisodesPageAction", "PinotNavigateToDeepLinkInsideAppAction", "PinotNavigateToFriendsAction", "PinotStartGameAction", "PinotResumeGameAction", "PinotGetMobileAppAction", "PinotNavigateToAchievementsAction", "PinotEntityAddToRemindersAction", "PinotScrollToSectionAction", "PinotExitPlayerAction", "PinotSendToMobileDeviceAction", "PinotEntityShareAction", "PinotNavigateToGameUpdateAction", "PinotNavigateToGamesPageAction", "PinotNavigateToCollectionAction", "PinotMessagingNavigateToHomepageAction", "PinotMessagingNavigateToCollectionAction")
        ).selections(
            selections = PinotActionSelections.selections()
        ).build()
    )

    /**
     * Same shape as the image list in BoxartEntitySelections, namely __typename plus an Image
     * fragment from ImageMetrics. It is a separate instance, so the two can diverge.
     */
    private val imageSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Image",
            possibleTypes = listOf("Image")
        ).selections(
            selections = ImageMetrics.selections()
        ).build()
    )

    /**
     * Aliased so the response key is icon. The params argument reads imageParamsForAppIcon, which
     * the enclosing operation must define. Apollo's normalized cache keys a field by its name and
     * argument values, so different image params are stored apart.
     */
    private val iconSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "artwork", type = ImageMetricsCollector.type)
            .alias(alias = "icon")
            .arguments(
                listOf(CompiledArgument(name = "params", value = CompiledVariable(name = "imageParamsForAppIcon")))
            )
            .selections(selections = imageSelections)
            .build()
    )

    /**
     * Declared after every list it nests, because object properties initialize in source order and
     * an earlier position would capture nulls.
     */
    private val builderSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "unifiedEntity", type = StatsApi.type)
          .selections(selections = unifiedEntitySelections)
          .build(),
      CompiledField.Builder(name = "onPress", type = PinotAction.type)
          .selections(selections = pinotActionSelections)
          .build(),
        CompiledField.Builder(name = "contextualArtwork", type = Artwork.type)
            .selections(selections = iconSelections)
            .build()
    )

    /**
     * Returns the same list built at initialization on every call.
     */
    fun selections(): List<CompiledSelection> {
        return builderSelections
    }
}
