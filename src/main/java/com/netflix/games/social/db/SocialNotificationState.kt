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
        /**
         * A list from the server: a friendship that was the player's own invite asks for a
         * notification, other friendships keep the state, and an invite received is taken as on a
         * real-time event.
         */
        fun onServerEntry(entry: SocialPlayerEntry?, friendEntry: FriendEntry): SocialNotificationState = when {
            friendEntry.relationship != SocialRelationship.CONNECTED ->
                onNrtsEvent(entry?.notificationState ?: NONE, friendEntry.relationship)
            entry?.relationship == SocialRelationship.OUTGOING_INVITE -> NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
            else -> entry?.notificationState ?: NONE
        }
    }
}

/**
 * A real-time event, given the relationship it leaves: a newly received invite asks for a
 * notification; so does a new friendship with a player whose entry holds no notification (no
 * invite came from them, so it was the player's own invite they accepted); otherwise the state
 * stays.
 */
fun onNrtsEvent(
    notificationState: SocialNotificationState,
    newRelationship: SocialRelationship,
): SocialNotificationState = when {
    (newRelationship == SocialRelationship.INCOMING_INVITE || newRelationship == SocialRelationship.MUTUAL_INVITE) &&
        notificationState != SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE ->
        SocialNotificationState.NOTIFY_ON_INCOMING_INVITE
    newRelationship == SocialRelationship.CONNECTED && notificationState == SocialNotificationState.NONE ->
        SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
    else -> notificationState
}
