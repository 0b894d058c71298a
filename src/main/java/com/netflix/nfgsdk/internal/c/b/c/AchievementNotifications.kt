/*
 * Starts the in-game notifications. putMetric sets up the SDK's notification agent for the
 * platform user agent: it shows the unlocks of the current profile that the server accepted but the
 * user has not been shown yet (latestDiffFlow, state UNLOCKED_NOTIFY_USER), and the social events
 * owed to the player, each as a text card in a popup at the top corner of the resumed activity;
 * notifyUnlocks then stores each unlock as UNLOCKED_NOTIFIED so it is shown once.
 */
package com.netflix.nfgsdk.internal.c.b.c

import android.content.Context

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.c.b.d.diff
import com.netflix.nfgsdk.internal.sdknotification.agent.SdkNotificationAgentImpl
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopups

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Starts showing the unlocks of the platform's achievement store ([gameApi]) and the social events
 * over the game's activities until the process ends. [infoProvider] tells where the menu button is,
 * so the cards keep clear of it; without one the cards keep only the base margin. Without a user
 * agent in the platform nothing is shown.
 */
internal fun putMetric(
    gameApi: AchievementRepository,
    gamePlaySessionId: String?,
    context: Context,
    infoProvider: GameMenuButtonInfoProvider? = null,
): diff {
    val agent = SdkNotificationAgentImpl(context)
    val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(UserAgent::class.java)
    Log.d(TAG, "starting notifications for session $gamePlaySessionId, store ${gameApi.javaClass.simpleName}")
    userAgent?.let { agent.register(it, infoProvider ?: NotificationPopups.NoMenuButton, social = true) }
    return diff(agent)
}

/**
 * Shows every unlock of the profile [profileGuids] names that is waiting to be shown, one at a
 * time, and stores each as notified once shown. A list emitted again before an entry was stored
 * does not show that entry twice. A new profile drops the previous one's list; null shows nothing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun notifyUnlocks(
    repository: AchievementRepository,
    profileGuids: Flow<String?>,
    show: suspend (AchievementEntry) -> Unit,
) {
    val shown = HashSet<Pair<String, String>>()
    profileGuids
        .distinctUntilChanged()
        .flatMapLatest { guid -> guid?.let { repository.latestDiffFlow(it) } ?: emptyFlow() }
        .collect { entries ->
            for (entry in entries) {
                if (!shown.add(entry.profileGuid to entry.name)) continue
                show(entry)
                repository.updateEntries(
                    listOf(
                        entry.copy(
                            state = AchievementStates.UNLOCKED_NOTIFIED,
                            notificationTimestamp = System.currentTimeMillis(),
                        )
                    )
                )
            }
        }
}

private const val TAG = "nf_achievementNotifications"
