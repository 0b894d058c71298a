/*
 * Whether a stored player entry still owes the player a notification (an invite received, an
 * invite of theirs accepted) or has delivered it.
 */
package com.netflix.games.social.db

import com.netflix.games.social.network.FriendEntry
import com.netflix.games.social.notifications.SocialNotificationType

enum class SocialNotificationState {
    NONE,
    NOTIFY_ON_INCOMING_INVITE,
    NOTIFIED_ON_INCOMING_INVITE,
    NOTIFY_ON_OUTGOING_INVITE_ACCEPTED,
    NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED;

    fun onNotified(type: SocialNotificationType): SocialNotificationState = when (type) {
        SocialNotificationType.INCOMING_INVITE -> NOTIFIED_ON_INCOMING_INVITE
        SocialNotificationType.OUTGOING_INVITE_ACCEPTED -> NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
    }

    /** A rejected invite leaves nothing to notify. */
    fun onRejectInvite(rejectedRelationship: SocialRelationship): SocialNotificationState =
        if (rejectedRelationship == SocialRelationship.NONE) NONE else this

    companion object {
        fun onServerEntry(entry: SocialPlayerEntry?, friendEntry: FriendEntry): SocialNotificationState =
            onNrtsEvent(entry?.notificationState ?: NONE, friendEntry.relationship, entry?.relationship)
    }
}

/**
 * A newly received invite asks for a notification, as does a friendship that was the player's own
 * invite; otherwise the state stays.
 */
fun onNrtsEvent(
    notificationState: SocialNotificationState,
    newRelationship: SocialRelationship,
    previousRelationship: SocialRelationship? = null,
): SocialNotificationState = when {
    (newRelationship == SocialRelationship.INCOMING_INVITE || newRelationship == SocialRelationship.MUTUAL_INVITE) &&
        notificationState != SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE ->
        SocialNotificationState.NOTIFY_ON_INCOMING_INVITE
    newRelationship == SocialRelationship.CONNECTED && previousRelationship == SocialRelationship.OUTGOING_INVITE ->
        SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
    else -> notificationState
}
