/*
 * The screen a sign-in attempt sends the player to next.
 */
package com.netflix.games.player.access

enum class GameAccessLoginStatus {
    SHOW_LOGIN_SCREEN,
    SHOW_PROFILE_GATE,
    SHOW_ERROR,
}
