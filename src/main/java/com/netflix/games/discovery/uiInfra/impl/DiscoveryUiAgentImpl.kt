/*
 * The platform's discovery UI agent: the platform's user agent, a metrics recorder (its callers
 * record nothing yet) and a welcome feed whose billboard is the running game, with the name and
 * artwork of its detail page on the server. With no game id in the host app, or no detail page,
 * the feed is empty.
 */
package com.netflix.games.discovery.uiInfra.impl

import com.netflix.games.discovery.metrics.DiscoveryMetrics
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.games.discovery.uiInfra.api.WelcomeFeed
import com.netflix.games.discovery.uiInfra.api.WelcomeFeedSource
import com.netflix.mediaclient.service.config.GameAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData

class DiscoveryUiAgentImpl(
    private val userAgent: UserAgent,
    private val gameAgent: GameAgent,
    private val repo: DiscoveryRepo,
) : DiscoveryUiAgent {
    private val metrics = object : DiscoveryMetrics {}

    private val welcomeFeedSource = object : WelcomeFeedSource {
        override suspend fun fetchWelcomeFeed(): WelcomeFeed {
            val game = gameAgent.getCurrentGame() ?: return WelcomeFeed(null, null)
            val page = repo.getGame(game.gameId)?.let { GameDetailPageData.from(it, null) } ?: return WelcomeFeed(null, null)
            val artwork = WelcomeFeed.Artwork(page.portraitBillboardImageUrl.ifEmpty { null }, null)
            return WelcomeFeed(WelcomeFeed.Billboard(WelcomeFeed.Game(game.gameId, page.gameName, artwork)), null)
        }
    }

    override fun userAgent(): UserAgent = userAgent

    override fun metrics(): DiscoveryMetrics = metrics

    override fun getWelcomeFeedSource(): WelcomeFeedSource = welcomeFeedSource
}
