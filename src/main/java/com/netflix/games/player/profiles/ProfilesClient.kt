/*
 * The profiles API's source over the platform's user agent: profiles of the signed-in account
 * looked up by player id, the preferred language queued in the language processor (kept in storage
 * until applied: a language goes to the current profile, a reset refreshes the profiles from the
 * server), and the event handlers, told when the agent reports another profile.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.StringStore
import java.util.concurrent.CopyOnWriteArraySet

class ProfilesClient(private val userAgent: UserAgent, storage: StringStore) :
    CompositeMetrics.LanguageUpdater, CompositeMetrics.Sync {

    private val languages = CompositeMetrics(storage, userAgent, this, this)
    private val handlers = CopyOnWriteArraySet<ProfileEventHandler>()

    init {
        userAgent.addListener(object : UserStatusListener {
            override fun onProfileChange(profileChanged: Boolean) {
                if (profileChanged) {
                    val profile = userAgent.currentProfile?.let { Profile(it.ucid, it.fullHandle) }
                    handlers.forEach { it.onProfileChanged(profile) }
                }
            }
        })
        // A change left pending by an earlier run is applied now.
        languages.flush()
    }

    suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
        val profiles = userAgent.getAllProfiles() ?: return NetflixResult.withError(-3, "no account signed in")
        return NetflixResult.withData(playerIds.associate { id ->
            val profile = profiles.firstOrNull { it.ucid == id.value }
            id.value to (profile?.let { ProfileResults.withProfile(Profile(it.ucid, it.fullHandle)) } ?: ProfileResults.withError(-2003))
        })
    }

    suspend fun setPreferredLanguage(languageIsoCode: String): NetflixResult<String> {
        val guid = userAgent.currentProfileGuid ?: return NetflixResult.withError(-3, "player not selected")
        languages.setLanguage(languageIsoCode, guid)
        languages.flush()
        return NetflixResult.withData(languageIsoCode)
    }

    suspend fun resetPreferredLanguage(): NetflixResult<String> {
        val guid = userAgent.currentProfileGuid ?: return NetflixResult.withError(-3, "player not selected")
        languages.setLanguage(guid)
        languages.flush()
        return NetflixResult.withData(userAgent.getCurrentAppLanguage())
    }

    fun addEventHandler(handler: ProfileEventHandler) {
        handlers.add(handler)
    }

    fun removeEventHandler(handler: ProfileEventHandler) {
        handlers.remove(handler)
    }

    override suspend fun update(language: String): CompositeMetrics.Outcome {
        userAgent.setPreferredLanguage(language)
        return CompositeMetrics.Outcome.SUCCESS
    }

    override suspend fun sync(): CompositeMetrics.Outcome =
        if (userAgent.refreshProfiles().status.isSucceeded()) CompositeMetrics.Outcome.SUCCESS else CompositeMetrics.Outcome.FAILURE
}
