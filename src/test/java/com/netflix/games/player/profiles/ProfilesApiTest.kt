/*
 * The profiles API over a user agent holding two profiles: the current profile, profiles by player
 * id (an unknown id is not found), handlers told of a profile selection; and the preferred language
 * kept in storage until it is applied.
 */
package com.netflix.games.player.profiles

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringStore
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(com.example.hostgame.HostAppRunner::class)
class ProfilesApiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The first argument is the guid that selectProfile matches, and the second is the player id
     * the API reports. "Ann#1" appears as the second value of CurrentProfile, while kid's null in
     * that position leaves Profile("p-kid", null).
     */
    private val ann = UserProfile("g-ann", "p-ann", "Ann", null, "Ann#1", false, false, "en", "token")
    private val kid = UserProfile("g-kid", "p-kid", "Kid", null, null, true, false, "en", "token")
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    /**
     * The current profile starts as ann. selectProfile swaps it for the profile with the given
     * guid and calls onProfileChange(true) on every registered listener. first() throws for a guid
     * that is in neither profile.
     */
    private inner class Agent : TestUserAgentBase(GameAppContext.getInstance(app), logger) {
        val listeners = mutableListOf<UserStatusListener>()
        override var currentProfile: UserProfile? = ann
        override val currentProfileGuid get() = currentProfile?.profileGuid
        override fun doInit() {}
        override fun getAllProfiles() = arrayOf(ann, kid)
        override fun addListener(listener: UserStatusListener) { listeners += listener }
        override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult {
            currentProfile = getAllProfiles().first { it.profileGuid == profileGuid }
            listeners.forEach { it.onProfileChange(true) }
            return UserAgent.ProfileSelectionResult(com.netflix.mediaclient.android.app.CommonStatus.OK, currentProfile)
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms between reads, so
     * callbacks posted to the main thread get to run. It returns the first non-null read and
     * throws after roughly five seconds without one.
     */
    private fun <T> awaitMain(read: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun listsProfilesByPlayerIdAndTellsHandlersOfASelection() {
        val agent = Agent()
        // The API is composed from a ProfileStore and a ProfilesClient over the same agent,
        // together with a CompositeMetrics.
        val api: ProfilesApi = CompositeMetricsCollector(ProfileStore(agent), ProfilesClient(agent, StringStore(app)), com.netflix.games.metrics.CompositeMetrics())
        assertEquals(CurrentProfile("p-ann", "Ann#1"), api.getCurrentProfile().data)

        var answer: Map<String, ProfileResult>? = null
        // An unknown player id still gets an entry in the result map, carrying error code -2003
        // rather than a profile.
        api.getProfiles(listOf("p-kid", "nobody")) { answer = it.data }
        val profiles = awaitMain { answer }
        assertEquals(Profile("p-kid", null), profiles["p-kid"]!!.profile)
        // The answer map holds a result for each requested id, the found one and the unknown one
        // alike.
        assertEquals(-2003, profiles["nobody"]!!.errorCode)

        val heard = mutableListOf<Profile?>()
        // The handler sees a selection that is made straight through the agent.
        api.registerEventHandler { heard += it }
        kotlinx.coroutines.runBlocking { agent.selectProfile("g-kid", null) }
        assertEquals(listOf(Profile("p-kid", null)), heard)
        // After the selection, the current profile reads as the newly selected player.
        assertEquals("p-kid", api.getCurrentProfile().data.playerId)
    }

    @Test
    fun preferredLanguageStaysStoredUntilAppliedThenIsCleared() {
        val agent = Agent()
        // Mode 0 is MODE_PRIVATE. Both CompositeMetrics instances below share this storage.
        val storage = StringStore(app.getSharedPreferences("languages", 0))
        val applied = mutableListOf<String>()
        // INTERRUPT makes the first update fail to complete, so the language stays stored.
        var outcome = CompositeMetrics.Outcome.INTERRUPT
        val updater = object : CompositeMetrics.LanguageUpdater {
            override suspend fun update(language: String) = outcome.also { applied += language }
        }
        val sync = object : CompositeMetrics.Sync {
            override suspend fun sync() = CompositeMetrics.Outcome.SUCCESS
        }
        // Unconfined lets flush() run the update on this thread before the assertions.
        CompositeMetrics(storage, agent, sync, updater, Dispatchers.Unconfined).apply {
            setLanguage("fr", "g-ann")
            flush()
        }
        // The pending language is stored under "languageSetTo_" followed by the profile guid.
        assertEquals("fr", storage.get("languageSetTo_g-ann"))

        outcome = CompositeMetrics.Outcome.SUCCESS
        // A fresh instance picks the language up from storage and applies it again, so it is
        // applied twice in all. This time the result is SUCCESS, which removes the key.
        CompositeMetrics(storage, agent, sync, updater, Dispatchers.Unconfined).flush()
        assertEquals(listOf("fr", "fr"), applied)
        assertNull(storage.get("languageSetTo_g-ann"))
    }
}
