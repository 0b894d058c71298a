/*
 * The social events to show: the notifications the platform's social store holds for the current
 * player (friend requests received, friend requests of theirs accepted; the real-time channel and
 * the server's lists put them there), following profile changes, logins and logouts. Each is stored
 * as notified once shown, and shown once even when listed again before that. Without a platform or
 * social store there are none.
 */
package com.netflix.games.social.notification

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationSource
import com.netflix.nfgsdk.internal.sdknotification.currentOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class SocialNotificationSource : SdkNotificationSource<SocialNotification> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun collect(show: suspend (SocialNotification) -> Unit) {
        val registry = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager() ?: return
        val store = registry.get(SocialSupportImpl::class.java)?.socialDb() as? SocialDatabaseManager ?: return
        val userAgent = registry.get(UserAgent::class.java) ?: return
        val shown = HashSet<SocialNotification>()
        userAgent.currentOf { it.currentPlayerId }
            .flatMapLatest { player -> player?.let { store.getNotificationsFlow(it).map { list -> player to list } } ?: emptyFlow() }
            .collect { (player, notifications) ->
                for (notification in notifications) {
                    if (!shown.add(notification)) continue
                    show(notification)
                    // The store writes through Room, which refuses the main thread the popups run on.
                    withContext(Dispatchers.IO) { store.setNotified(player, listOf(notification)) }
                }
            }
    }
}
