/*
 * The kind of account the player has: a guest, a guest who has registered, or a member.
 */
package com.netflix.games.player.access;

public enum MembershipStatus {
    GUEST,
    REGISTERED_GUEST,
    MEMBER
}
