/*
 * How a social event looks in its in-game card: what happened, then who (the player's handle, or
 * their id when the store has no handle).
 */
package com.netflix.games.social.ui.notification

import com.netflix.games.social.notification.SocialNotification
import com.netflix.games.social.notifications.SocialNotificationType
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationRenderer

object SocialNotificationUi {
    fun getRenderer(): SdkNotificationRenderer<SocialNotification> = SdkNotificationRenderer { card, notification ->
        val who = notification.socialPlayer.handle ?: notification.ucid
        when (notification.type) {
            SocialNotificationType.INCOMING_INVITE -> {
                card.title = card.context.getString(R.string.social_notification_invite_received_title)
                card.body = card.context.getString(R.string.social_notification_invite_received_body, who)
            }
            SocialNotificationType.OUTGOING_INVITE_ACCEPTED -> {
                card.title = card.context.getString(R.string.social_notification_invite_accepted_title)
                card.body = card.context.getString(R.string.social_notification_invite_accepted_body, who)
            }
        }
    }
}
