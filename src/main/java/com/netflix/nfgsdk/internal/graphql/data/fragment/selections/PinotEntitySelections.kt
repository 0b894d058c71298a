/*
 * Describes an entity-holder fragment as Apollo compiled selections: a single entity field, typed
 * with EntitiesResult, whose object is narrowed by __typename to a PinotUIEntity fragment filled
 * from UIEntity.selections(). The inner list is declared first and wrapped by entitySelections,
 * which selections() returns. Apollo uses the required __typename to test the runtime type against
 * the fragment's possibleTypes before it applies the UIEntity fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString
import com.netflix.nfgsdk.internal.graphql.data.type.EntitiesResult

object   PinotEntitySelections {
    /**
     * possibleTypes lists every concrete type accepted under the PinotUIEntity condition,
     * including names with prefixes such as Irma and CREX_. Matching is by exact string, so a
     * returned type absent from this list gets only __typename and none of the UIEntity fields.
     * Example: __typename PinotAppIconEntityTreatment is listed, so it receives the full UIEntity
     * selection, while an unlisted name yields an object with __typename alone. A treatment type
     * added to the schema needs its name here before its UIEntity fields are selected.
     * UIEntity.selections() runs while this object initializes.
     */
    private val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotUIEntity",
            possibleTypes = listOf("PinotBasicSearchEntity", "PinotTextEntity", "PinotCreatorHomeEntityTreatment", "PinotAppIconBillboardEntityTreatment", "PinotAppIconEntityTreatment", "PinotAwardsBillboardEntityTreatment", "PinotBannerWithTrailerEntityTreatment", "PinotDownloadsForYouHeaderEntityTreatment", "PinotBoxShotEntityTreatment", "PinotBoxShotWithRankEntityTreatment", "PinotBoxshotWithReminderEntityTreatment", "PinotStandardCategoricalChipEntityTreatment", "PinotCharacterCircleEntityTreatment", "PinotCloudAppIconBillboardEntityTreatment", "PinotContinueWatchingEntityTreatment", "PinotStandardContinueGameplayEntityTreatment", "PinotDoubleWideBoxshotEntityTreatment", "PinotEpisodicBillboardEntityTreatment", "PinotGamesEducationBillboardEntityTreatment", "PinotHorizontalArtworkWithPlaybackEntityTreatment", "PinotTextCardEntityTreatment", "PinotMobileAppIconBillboardEntityTreatment", "PinotPlayGameBillboardEntityTreatment", "PinotPausedPlaybackAdEntityTreatment", "PinotRankedBoxshotEntityTreatment", "PinotRankedAppIconEntityTreatment", "PinotRankedCardEntityTreatment", "PinotReminderBillboardEntityTreatment", "PinotPrelaunchBillboardEntityTreatment", "PinotSmallGameUpdateWithAppIconEntityTreatment", "PinotSpecialLaunchBillboardEntityTreatment", "PinotStandardBillboardEntityTreatment", "PinotStandardBoxshotEntityTreatment", "PinotShortBoxshotEntityTreatment", "PinotStandardCardEntityTreatment", "PinotStandardEducationEntityTreatment", "PinotStandardEducationBillboardEntityTreatment", "PinotStandardMobileAppIconEntityTreatment", "PinotStandardCloudAppIconEntityTreatment", "PinotSuggestionEntityTreatment", "PinotTallPanelEntityTreatment", "PinotTitleCardWithCharacterEntityTreatment", "PinotTitleSuggestionEntityTreatment", "PinotTrailerWithAppIconEntityTreatment", "PinotTripleWideBoxshotEntityTreatment", "PinotStandardDestinationEntityTreatment", "PinotEmphasizedDestinationEntityTreatment", "PinotStandardEpisodicEntityTreatment", "PinotCommonArtworkEpisodicEntityTreatment", "PinotMobileAppIconDetailCardEntityTreatment", "PinotPostPlayStandardTileEntityTreatment", "PinotPostPlayStandardTitleArtEntityTreatment", "PinotPostPlayActionTitleArtEntityTreatment", "PinotPostPlayCountdownTileEntityTreatment", "PinotPostPlayPreviewTileEntityTreatment", "PinotPostPlayStandardTeaserEntityTreatment", "CREX_PinotConversationalCardEntityTreatment", "CREX_PinotSuggestionEntityTreatment", "IrmaAndroidPreQuerySearchEntityTreatment", "IrmaAppIconBillboardEntityTreatment", "IrmaAppIconEntityTreatment", "IrmaAwardsBillboardEntityTreatment", "IrmaBannerWithTrailerEntityTreatment", "IrmaBoxShotEntityTreatment", "IrmaBoxShotWithRankEntityTreatment", "IrmaStandardBoxshotEntityTreatment", "IrmaRankedBoxshotEntityTreatment", "IrmaBoxshotWithReminderEntityTreatment", "IrmaCharacterCircleEntityTreatment", "IrmaContinueWatchingEntityTreatment", "IrmaEpisodicBillboardEntityTreatment", "IrmaHorizontalArtworkWithPlaybackEntityTreatment", "IrmaStandardBillboardEntityTreatment", "IrmaTallPanelEntityTreatment", "IrmaTitleCardWithCharacterEntityTreatment", "IrmaTrailerWithAppIconEntityTreatment", "IrmaSuggestionEntityTreatment", "PinotEclipseSmallBoxshotEntityTreatment", "PinotEclipseExtraSmallContinueWatchingEntityTreatment", "PinotSmallBoxshotEntityTreatment", "ab67034_PinotVerticalClipCardEntityTreatment", "ab67034_PinotVerticalClipTileEntityTreatment", "PinotMessagingHeroEntityTreatment", "PinotMessagingTitleRowEntityTreatment", "PinotMessagingContentBlockEntityTreatment", "AB70657_PinotStandardSpotlightEntityTreatment", "PinotCharacterAppIconWithTrailerEntityTreatment")
        ).selections(
            selections = UIEntity.selections()
        ).build()
    )

    /**
     * The entity field is nullable and takes no arguments, so the cache stores it under its plain
     * name. It is declared below fragmentSelections because properties initialize in source order.
     */
    private val entitySelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "entity", type = EntitiesResult.type)
          .selections(selections = fragmentSelections)
          .build()
    )

    /**
     * Returns the same list instance each time; nesting it elsewhere shares it rather than copying
     * it.
     */
    fun selections(): List<CompiledSelection> {
        return entitySelections
    }
}
