/*
 * The game's profiles API: the current profile, profiles for player ids, the preferred language,
 * and handlers told of profile changes. Asynchronous answers arrive on the main thread.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>)

    fun setPreferredLanguage(languageIsoCode: String, callback: Callback<String>)

    fun resetPreferredLanguage(callback: Callback<String>)

    fun registerEventHandler(handler: ProfileEventHandler)

    fun unregisterEventHandler(handler: ProfileEventHandler)
}
