/*
 * Drives notifyUnlocks with an in-memory repository and a flow of the current profile guid,
 * recording each entry the show callback receives. One test checks that each unlock is shown once
 * and stored as UNLOCKED_NOTIFIED even when the waiting list is re-emitted before storing. The
 * other checks that a null profile shows nothing and that switching to another guid shows only
 * that guid's unlocks.
 */
package com.netflix.nfgsdk.internal.c.b.c

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates.UNLOCKED_NOTIFIED
import com.netflix.games.progression.achievements.db.AchievementStates.UNLOCKED_NOTIFY_USER
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class AchievementNotificationsTest {

    /** Profile p's waiting unlocks; storing an entry takes it off the list, as the database does. */
    private class Repo : AchievementRepository {
        /**
         * Because waiting is a StateFlow, updateEntries removing stored names emits the shorter
         * list, and setting it inside the callback emits a list that still holds a.
         */
        val waiting = MutableStateFlow(emptyList<AchievementEntry>())
        val stored = mutableListOf<AchievementEntry>()

        override fun latestDiffFlow(profileGuid: String) =
            if (profileGuid == "p") waiting else flowOf(listOf(unlock("q-only", profileGuid)))

        override suspend fun updateEntries(entries: List<AchievementEntry>) {
            stored += entries
            // Waiting entries are removed by name, not by equality, so an entry stored with a new
            // state still clears its unlock.
            waiting.value = waiting.value.filter { w -> entries.none { it.name == w.name } }
        }

        /**
         * Each of these throws NotImplementedError if called.
         */
        override fun countFlow(profileGuid: String) = TODO()
        override fun achievementsFlow(profileGuid: String, filter: AchievementFilter) = TODO()
        override suspend fun latestDiff(profileGuid: String) = TODO()
        override suspend fun logEntries(profileGuid: String?) = TODO()
        override suspend fun achievements(profileGuid: String) = TODO()
        override suspend fun unlockedFor(profileGuid: String, states: List<String>) = TODO()
        override suspend fun stateOf(profileGuid: String, achievementId: String) = TODO()
        override suspend fun saveEntries(entries: List<AchievementEntry>) = TODO()
        override suspend fun removeEntries(entries: List<AchievementEntry>) = TODO()
        override suspend fun pendingFor(profileGuid: String) = TODO()
        override suspend fun metadata(profileGuid: String?, states: List<String>?) = TODO()
        override suspend fun snapshot() = TODO()
    }

    private val repo = Repo()
    /**
     * Names are recorded in the order the callback sees them, so a repeated showing appears as a
     * repeat.
     */
    private val shown = mutableListOf<String>()

    @Test
    fun eachUnlockIsShownOnceThenStoredAsNotifiedEvenWhenListedAgainBeforeStored() = runBlocking {
        repo.waiting.value = listOf(unlock("a"))
        val job = launch {
            notifyUnlocks(repo, flowOf("p")) {
                shown += it.name
                // b arrives while a is on screen, so the list [a, b] is emitted before a is stored.
                if (it.name == "a") repo.waiting.value = listOf(unlock("a"), unlock("b"))
                // yield gives other coroutines on runBlocking's thread a turn while a is still
                // being shown.
                yield()
            }
        }
        // Waits up to 2 seconds for both entries to be stored; the extra 50 ms lets a second
        // showing of a, if one happens, reach shown before the job is cancelled.
        withTimeout(2000) { while (repo.stored.size < 2) delay(5) }
        delay(50)
        job.cancel()
        assertEquals(listOf("a", "b"), shown)
        assertEquals(listOf(UNLOCKED_NOTIFIED, UNLOCKED_NOTIFIED), repo.stored.map { it.state })
    }

    @Test
    fun onlyTheCurrentProfilesUnlocksAreShown() = runBlocking {
        val profile = MutableStateFlow<String?>(null)
        repo.waiting.value = listOf(unlock("a"))
        // The profile starts as null, and for 50 ms nothing may be shown even though p has a
        // waiting unlock.
        val job = launch { notifyUnlocks(repo, profile) { shown += it.name } }
        delay(50)
        assertEquals(emptyList<String>(), shown)
        // Switching to q makes q's flow, whose only entry is q-only, the one shown; p's a never
        // appears.
        profile.value = "q"
        withTimeout(2000) { while (shown.isEmpty()) delay(5) }
        job.cancel()
        assertEquals(listOf("q-only"), shown)
    }

    private companion object {
        /**
         * Each entry this helper builds starts as UNLOCKED_NOTIFY_USER for profile p unless
         * another guid is passed.
         */
        fun unlock(name: String, profileGuid: String = "p") = AchievementEntry(profileGuid, name, state = UNLOCKED_NOTIFY_USER)
    }
}
