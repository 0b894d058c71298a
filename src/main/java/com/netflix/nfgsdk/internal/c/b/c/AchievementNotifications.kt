/*
 * Starts the in-app achievement notifications. putMetric watches the unlocks of the current profile
 * that the server accepted but the user has not been shown yet (latestDiffFlow, state
 * UNLOCKED_NOTIFY_USER), shows each one as a text card (AchievementNotificationUi) in a popup at
 * the top corner of the resumed activity, then stores it as UNLOCKED_NOTIFIED so it is shown once.
 * The profile is the platform user agent's current one, followed across profile changes, logins
 * and logouts.
 */
package com.netflix.nfgsdk.internal.c.b.c

import android.app.Application
import android.content.Context

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.c.b.d.diff
import com.netflix.games.progression.achievements.uiInfra.notification.AchievementNotificationUi
import com.netflix.nfgsdk.internal.sdknotification.currentOf
import com.netflix.nfgsdk.internal.sdknotification.popup.ResumedActivityTracker
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationPopups

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Starts showing the unlocks of [gameApi] over the game's activities until the process ends.
 * [infoProvider] tells where the menu button is, so the cards keep clear of it; without one the
 * cards keep only the base margin.
 */
internal fun putMetric(
    gameApi: AchievementRepository,
    gamePlaySessionId: String?,
    context: Context,
    infoProvider: GameMenuButtonInfoProvider? = null,
): diff {
    val activities = ResumedActivityTracker()
    (context.applicationContext as Application).registerActivityLifecycleCallbacks(activities)
    val popups = NotificationPopups(activities, infoProvider)
    val renderer = AchievementNotificationUi.getRenderer()
    val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(UserAgent::class.java)
    Log.d(TAG, "starting achievement notifications for session $gamePlaySessionId")
    val job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
        notifyUnlocks(gameApi, userAgent?.currentOf { it.currentProfileGuid } ?: flowOf(null)) { entry ->
            popups.show { renderer.render(this, entry) }
        }
    }
    return diff(job)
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
