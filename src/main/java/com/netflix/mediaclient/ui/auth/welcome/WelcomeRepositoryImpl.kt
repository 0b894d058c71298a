/*
 * Fetches the welcome feed through DiscoveryUiAgent and turns its billboard game into the image
 * URL and tracking info that the kids welcome screen uses.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent

class WelcomeRepositoryImpl(
    private val discoveryUiAgent: DiscoveryUiAgent
) : WelcomeRepository {

    /**
     * A missing billboard, game or artwork gives a null imageUrl. Most string tracking fields then
     * fall back to empty strings, while shelfStyle and view are fixed values.
     */
    override suspend fun fetchKidsImageUrl(): KidsImageUrlData {
        // Fetch data
        val uiModel = discoveryUiAgent.getWelcomeFeedSource().fetchWelcomeFeed()

        // Get the game asset
        val game = uiModel.billboard?.game

        // Construct imageUrl
        val imageUrl = game?.artwork?.url

        // Construct TrackingInfo
        val trackingInfo = WelcomeBillboardTrackingInfo(
            shelfStyle = "game",
            view = "nmLanding",
            shelfKey = game?.artwork?.key ?: "",
            shelfRef = game?.id.toString(),
            assetInfo = game?.name ?: "",
            traceId = uiModel.tracking?.traceId ?: ""
        )

        return KidsImageUrlData(imageUrl, trackingInfo)
    }
}
