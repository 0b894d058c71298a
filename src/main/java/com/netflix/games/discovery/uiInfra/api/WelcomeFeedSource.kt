/*
 * The welcome feed of the discovery UI: the billboard game shown on the welcome screen (its id,
 * name and artwork) and the trace id of the feed request.
 */
package com.netflix.games.discovery.uiInfra.api

interface WelcomeFeedSource {
    suspend fun fetchWelcomeFeed(): WelcomeFeed
}

data class WelcomeFeed(
    val billboard: Billboard?,
    val tracking: Tracking?
) {
    data class Billboard(val game: Game?)

    data class Game(val id: Int, val name: String?, val artwork: Artwork?)

    data class Artwork(val url: String?, val key: String?)

    data class Tracking(val traceId: String?)
}
