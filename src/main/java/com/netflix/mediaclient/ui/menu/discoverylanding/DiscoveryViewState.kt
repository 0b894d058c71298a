/*
 * What the discovery home shows: the running game, the load state of the menu page and the page
 * itself (the catalogue's other games, each with the tracking info its detail page is opened with).
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.service.config.GameAgent

/** The game the SDK runs in. */
typealias CurrentGame = GameAgent.CurrentGame

enum class LoadingState { LOADING, SUCCESS, ERROR }

/** One catalogue game of the menu page. */
data class DiscoveryGame(
    val gameId: Int,
    val title: String,
    val imageUrl: String?,
    val trackingInfo: GameTrackingInfo,
)

/** The menu page answered for request [requestId]. */
class DiscoveryPage(val requestId: String, private val games: List<DiscoveryGame>) {
    fun elements(): List<DiscoveryGame> = games
}

data class DiscoveryViewState(
    val pageLoadingState: LoadingState = LoadingState.LOADING,
    val data: DiscoveryPage? = null,
)
