/*
 * What the menu asks of the social repository beyond its own members: the count of friends online
 * now, a refresh of friends and requests, and a refresh of the social feature flags.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.ui.SocialRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun SocialRepo.observeAvailableFriendsCount(): Flow<Int> =
    observeConnections().map { friends -> friends.count { it.presence == PresenceStatus.ONLINE } }

internal suspend fun SocialRepo.refreshSocials() {
    fetchConnections()
    fetchIncomingRequests()
}

internal fun SocialRepo.refreshFeatureFlags() {
    SocialConfig.refresh()
}
