/*
 * What the game detail page shows of one game, taken from the game detail operation's reply: the
 * title, artwork, store package and genre. Parts the reply does not carry (subtitle, synopsis,
 * modes, advisory, related games) stay empty.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

data class GameDetailPageData(
    val gameId: Int,
    val gameName: String,
    val subGameName: String?,
    val packageName: String,
    val sharedUuid: String?,
    val sharedMetadataUUID: String?,
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val appIconImageUrl: String,
    val synopsis: String,
    val supplementalMessage: String?,
    val orientation: String?,
    val mediaList: List<String>,
    val relatedGames: List<RelatedGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetails,
) {
    /** The genre line (the game's tags) and the play modes. */
    data class MoreGameDetails(val genre: String?, val modes: List<String>)

    /** A similar game; tapping it opens its own detail page. */
    data class RelatedGame(val id: Int, val sharedMetadataUUID: String?, val title: String, val imageUrl: String)

    companion object {
        fun from(game: PinotGameDetailPageQuery.Game, sharedMetadataUUID: String?): GameDetailPageData {
            val info = game.gameInfo
            val summary = info.cpuFrequencyMetricsCollector
            val artwork = info.systemMetrics.artwork?.url.orEmpty()
            val tags = summary.tags.orEmpty().mapNotNull { it.name }
            return GameDetailPageData(
                gameId = summary.gameId,
                gameName = summary.title.orEmpty(),
                subGameName = null,
                packageName = info.cpuFrequencyMetrics.androidInstallation?.name.orEmpty(),
                sharedUuid = null,
                sharedMetadataUUID = sharedMetadataUUID,
                portraitBillboardImageUrl = artwork,
                landscapeBillboardImageUrl = artwork,
                appIconImageUrl = artwork,
                synopsis = "",
                supplementalMessage = null,
                orientation = null,
                mediaList = listOfNotNull(info.systemMetrics.artwork?.url),
                relatedGames = emptyList(),
                advisory = ContentAdvisory(null, null),
                certificationDescription = null,
                moreGameDetails = MoreGameDetails(tags.joinToString(" · ").ifEmpty { null }, emptyList()),
            )
        }
    }
}
