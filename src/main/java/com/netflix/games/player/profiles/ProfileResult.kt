/*
 * The answer for one requested player: the player's Profile, or an error code (-2002 not a
 * friend, -2003 not found). ProfileResults builds either kind.
 */
package com.netflix.games.player.profiles

class ProfileResult(val profile: Profile?, val errorCode: Int?)

object ProfileResults {
    fun withProfile(profile: Profile) = ProfileResult(profile, null)

    fun withError(code: Int) = ProfileResult(null, code)
}
