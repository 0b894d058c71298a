/*
 * The current profile as the user agent holds it, and the place a preferred language is saved
 * (the agent's current profile).
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent

class ProfileStore(private val userAgent: UserAgent) {
    fun currentProfile(): NetflixResult<CurrentProfile> {
        val profile = userAgent.currentProfile ?: return NetflixResult.withError(-3, "player not selected")
        return NetflixResult.withData(CurrentProfile(profile.ucid, profile.fullHandle))
    }

    fun saveLanguage(language: String) {
        userAgent.setPreferredLanguage(language)
    }
}
