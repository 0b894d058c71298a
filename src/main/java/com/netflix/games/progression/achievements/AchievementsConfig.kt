/*
 * Whether achievements run for this game: the platform has its achievements store.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.mediaclient.service.NetflixPlatformProvider

object AchievementsConfig {
    fun isEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(AchievementRepository::class.java) != null
}
