/*
 * What the find-friends screen asks its activity to do: finish the flow, go back, open help, or
 * retry after an error.
 */
package com.netflix.games.social.ui.findfriends

enum class FindFriendsEvent {
    DONE,
    BACK,
    CLICK_HELP,
    ERROR,
}
