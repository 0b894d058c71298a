/*
 * The unlocks to show: those of the platform user agent's current profile that the server accepted
 * and the player has not been shown yet (notifyUnlocks over the platform's achievement store),
 * following profile changes, logins and logouts. Without a platform or store there are none.
 */
package com.netflix.nfgsdk.internal.achievements.notification.impl

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.c.b.c.notifyUnlocks
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationSource
import com.netflix.nfgsdk.internal.sdknotification.currentOf

import kotlinx.coroutines.flow.flowOf

class AchievementNotificationSource(private val gamePlaySessionId: String?) : SdkNotificationSource<AchievementEntry> {
    override suspend fun collect(show: suspend (AchievementEntry) -> Unit) {
        val registry = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager() ?: return
        val store = registry.getAgent(AchievementRepository::class.java) ?: return
        Log.d(TAG, "showing achievement unlocks for session $gamePlaySessionId")
        notifyUnlocks(store, registry.get(UserAgent::class.java)?.currentOf { it.currentProfileGuid } ?: flowOf(null), show)
    }

    private companion object {
        const val TAG = "nf_achievementNotifications"
    }
}
