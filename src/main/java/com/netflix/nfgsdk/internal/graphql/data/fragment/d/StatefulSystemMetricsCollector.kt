/*
 * Describes, as Apollo compiled selections, the shape of a paginated connection: a non-null total
 * count, a list of edges, and a page-info object. Each edge holds a cursor and an optional entity
 * node, and page info holds an end cursor plus next and previous flags. The lists nest bottom-up,
 * with node selections inside edge selections inside the top-level list, and each is built once
 * when the object first initializes. The entity fields are not listed here, because the node's
 * fragment delegates them to SystemMetricsCollectorImpl.CompositeMetrics(), so changes to which
 * entity fields are read belong there. The only entry point is getMetric(), which returns the
 * top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckEnd
import com.netflix.nfgsdk.internal.graphql.data.type.UiEntityEdgeType
import com.netflix.nfgsdk.internal.graphql.data.type.UiEntityType

/**
 * Holds only immutable selection lists. Kotlin runs these property initializers in declaration
 * order the first time the object is touched, which is why every list is declared after the lists
 * it embeds.
 */
object StatefulSystemMetricsCollector {
    /**
     * Selections for one edge node. __typename is always requested as non-null, so the concrete
     * type of each returned object is known and can be checked against possibleTypes. The
     * PinotUIEntity fragment applies only when that typename is in its list: a node typed
     * PinotTextEntity gets the delegated entity fields, while a node whose typename is missing
     * from the list yields only __typename. A new concrete entity type therefore has to be added
     * to possibleTypes, or its fields are skipped.
     */
    private val nodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = InterfaceProxyHelper.set.getMetric().notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "PinotUIEntity",
            possibleTypes = listOf(
                "PinotBasicSearchEntity",
                "PinotTextEntity",
                "PinotCreatorHomeEntityTreatment",
                "PinotAppIconBillboardEntityTreatment",
                "PinotAppIconEntityTreatment",
                "PinotAwardsBillboardEntityTreatment",
                "PinotBannerWithTrailerEntityTreatment",
                "PinotDownloadsForYouHeaderEntityTreatment",
                "PinotBoxShotEntityTreatment",
                "PinotBoxShotWithRankEntityTreatment",
                "PinotBoxshotWithReminderEntityTreatment",
                "PinotStandardCategoricalChipEntityTreatment",
                "PinotCharacterCircleEntityTreatment",
                "PinotCloudAppIconBillboardEntityTreatment",
                "PinotContinueWatchingEntityTreatment",
                "PinotStandardContinueGameplayEntityTreatment",
                "PinotDoubleWideBoxshotEntityTreatment",
                "PinotEpisodicBillboardEntityTreatment",
                "PinotGamesEducationBillboardEntityTreatment",
                "PinotHorizontalArtworkWithPlaybackEntityTreatment",
                "PinotTextCardEntityTreatment",
                "PinotMobileAppIconBillboardEntityTreatment",
                "PinotPlayGameBillboardEntityTreatment",
                "PinotPausedPlaybackAdEntityTreatment",
                "PinotRankedBoxshotEntityTreatment",
                "PinotRankedAppIconEntityTreatment",
                "PinotRankedCardEntityTreatment",
                "PinotReminderBillboardEntityTreatment",
                "PinotPrelaunchBillboardEntityTreatment",
                "PinotSmallGameUpdateWithAppIconEntityTreatment",
                "PinotSpecialLaunchBillboardEntityTreatment",
                "PinotStandardBillboardEntityTreatment",
                "PinotStandardBoxshotEntityTreatment",
                "PinotShortBoxshotEntityTreatment",
                "PinotStandardCardEntityTreatment",
                "PinotStandardEducationEntityTreatment",
                "PinotStandardEducationBillboardEntityTreatment",
                "PinotStandardMobileAppIconEntityTreatment",
                "PinotStandardCloudAppIconEntityTreatment",
                "PinotSuggestionEntityTreatment",
                "PinotTallPanelEntityTreatment",
                "PinotTitleCardWithCharacterEntityTreatment",
                "PinotTitleSuggestionEntityTreatment",
                "PinotTrailerWithAppIconEntityTreatment",
                "PinotTripleWideBoxshotEntityTreatment",
                "PinotStandardDestinationEntityTreatment",
                "PinotEmphasizedDestinationEntityTreatment",
                "PinotStandardEpisodicEntityTreatment",
                "PinotCommonArtworkEpisodicEntityTreatment",
                "PinotMobileAppIconDetailCardEntityTreatment",
                "PinotPostPlayStandardTileEntityTreatment",
                "PinotPostPlayStandardTitleArtEntityTreatment",
                "PinotPostPlayActionTitleArtEntityTreatment",
                "PinotPostPlayCountdownTileEntityTreatment",
                "PinotPostPlayPreviewTileEntityTreatment",
                "PinotPostPlayStandardTeaserEntityTreatment",
                "CREX_PinotConversationalCardEntityTreatment",
                "CREX_PinotSuggestionEntityTreatment",
                "IrmaAndroidPreQuerySearchEntityTreatment",
                "IrmaAppIconBillboardEntityTreatment",
                "IrmaAppIconEntityTreatment",
                "IrmaAwardsBillboardEntityTreatment",
                "IrmaBannerWithTrailerEntityTreatment",
                "IrmaBoxShotEntityTreatment",
                "IrmaBoxShotWithRankEntityTreatment",
                "IrmaStandardBoxshotEntityTreatment",
                "IrmaRankedBoxshotEntityTreatment",
                "IrmaBoxshotWithReminderEntityTreatment",
                "IrmaCharacterCircleEntityTreatment",
                "IrmaContinueWatchingEntityTreatment",
                "IrmaEpisodicBillboardEntityTreatment",
                "IrmaHorizontalArtworkWithPlaybackEntityTreatment",
                "IrmaStandardBillboardEntityTreatment",
                "IrmaTallPanelEntityTreatment",
                "IrmaTitleCardWithCharacterEntityTreatment",
                "IrmaTrailerWithAppIconEntityTreatment",
                "IrmaSuggestionEntityTreatment",
                "PinotEclipseSmallBoxshotEntityTreatment",
                "PinotEclipseExtraSmallContinueWatchingEntityTreatment",
                "PinotSmallBoxshotEntityTreatment",
                "ab67034_PinotVerticalClipCardEntityTreatment",
                "ab67034_PinotVerticalClipTileEntityTreatment",
                "PinotMessagingHeroEntityTreatment",
                "PinotMessagingTitleRowEntityTreatment",
                "PinotMessagingContentBlockEntityTreatment",
                "AB70657_PinotStandardSpotlightEntityTreatment",
                "PinotCharacterAppIconWithTrailerEntityTreatment"
            )
        )
            .selections(SystemMetricsCollectorImpl.CompositeMetrics())
            .build()
    )

    /**
     * Per-edge selections: cursor is wrapped in notNull(), but node is not, so an edge may arrive
     * with a null node and anything reading it has to handle that case.
     */
    private val edgeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cursor",
            type = InterfaceProxyHelper.set.getMetric().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "node",
            type = UiEntityType.set.diff()
        )
            .selections(nodeSelections)
            .build()
    )

    /**
     * endCursor is the only nullable field here, so a page can report no end cursor. Both
     * direction flags are wrapped in notNull() and must always be present in a response.
     */
    private val pageInfoSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "endCursor",
            type = InterfaceProxyHelper.set.getMetric()
        )
            .build(),
        CompiledField.Builder(
            name = "hasNextPage",
            type = BooleanType.putMetric.set().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "hasPreviousPage",
            type = BooleanType.putMetric.set().notNull()
        )
            .build()
    )

    /**
     * Type wrappers apply inside-out. edges uses notNull() and then list(), which gives a nullable
     * list of non-null elements, [T!] in GraphQL notation. So edges: null is accepted while edges:
     * [null] is not. totalCount and pageInfo are both required.
     */
    private val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "totalCount",
            type = IntType.getMetric.putMetric().notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "edges",
            type = UiEntityEdgeType.diff.diff().notNull().list()
        )
            .selections(edgeSelections)
            .build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = PlayerAccessCheckEnd.set.putMetric().notNull()
        )
            .selections(pageInfoSelections)
            .build()
    )

    @JvmStatic
    fun getMetric(): List<CompiledSelection> = selections
}
