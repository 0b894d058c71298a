/*
 * Told when another profile becomes the current one (null when none is selected).
 */
package com.netflix.games.player.profiles

fun interface ProfileEventHandler {
    fun onProfileChanged(profile: Profile?)
}
