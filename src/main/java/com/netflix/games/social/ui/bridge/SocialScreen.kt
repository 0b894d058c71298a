/*
 * Lists the social screens, each holding a string label that toString returns instead of the
 * constant name.
 */
package com.netflix.games.social.ui.bridge

enum class SocialScreen(var label: String) {
    FRIENDS_LIST("friendsList"),
    ACTION_SHEET("socialActionSheet"),
    BLOCK_PLAYER_SHEET("blockPlayerActionSheet"),
    REPORT_PLAYER_SHEET("reportPlayerActionSheet"),
    PRIVACY_SETTINGS("privacySettings"),
    BLOCKED_LIST("blockedList");

    override fun toString(): String = label
}
