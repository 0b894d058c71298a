/*
 * The actions a player can take on another player from the social screens.
 */
package com.netflix.games.social.db

enum class SocialAction {
    BLOCK,
    UNBLOCK,
    INVITE,
    ACCEPT_INVITE,
    DECLINE_INVITE,
    REPORT,
    REMOVE_FRIEND,
    INVITE_SENT,
}
