/*
 * A social notification owed to the player: who it is about and what happened.
 */
package com.netflix.games.social.notifications

import com.netflix.games.social.ui.models.SocialPlayer

enum class SocialNotificationType { INCOMING_INVITE, OUTGOING_INVITE_ACCEPTED }

data class SocialNotificationData(val socialPlayer: SocialPlayer, val type: SocialNotificationType) {
    val ucid: String get() = socialPlayer.ucid
}
