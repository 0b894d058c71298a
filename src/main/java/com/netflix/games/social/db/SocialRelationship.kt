/*
 * How the signed-in player stands with another player, and how a new event on that relationship
 * (an invite either way, an acceptance, a removal, a block) changes it.
 */
package com.netflix.games.social.db

enum class SocialRelationship {
    NONE,
    OUTGOING_INVITE,
    INCOMING_INVITE,
    MUTUAL_INVITE,
    CONNECTED,
    BLOCKED;

    /** Invites crossing each other become mutual; anything else replaces the relationship. */
    fun onRelationshipEvent(event: SocialRelationship): SocialRelationship = when {
        this == OUTGOING_INVITE && event == INCOMING_INVITE -> MUTUAL_INVITE
        this == INCOMING_INVITE && event == OUTGOING_INVITE -> MUTUAL_INVITE
        else -> event
    }

    /** Rejecting an invite the player received leaves no relationship; others are kept. */
    fun onRejectInvite(): SocialRelationship =
        if (this == INCOMING_INVITE || this == MUTUAL_INVITE) NONE else this
}

fun onRelationshipEvent(existingRelationship: SocialRelationship, newRelationship: SocialRelationship): SocialRelationship =
    existingRelationship.onRelationshipEvent(newRelationship)
