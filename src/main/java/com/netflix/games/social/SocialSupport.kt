/*
 * What the social service rests on: the feature switches, the player's social store, the network
 * client and the game's event handlers.
 */
package com.netflix.games.social

import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.network.SocialApiClient

interface SocialSupport {
    fun isSocialFeatureEnabled(): Boolean
    fun isPlayersFeatureEnabled(): Boolean
    fun isReportFeatureEnabled(): Boolean
    fun socialDb(): SocialDbServiceApi
    fun networkClient(): SocialApiClient
    fun addEventHandler(listener: SocialEventHandler)
    fun removeEventHandler(listener: SocialEventHandler)
}
