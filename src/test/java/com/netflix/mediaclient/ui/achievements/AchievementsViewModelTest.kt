/*
 * Exercises AchievementsViewModel against a repo whose entry list is a MutableStateFlow, so a test
 * can change the stored achievements and watch the view model follow. fetchAchievements emits
 * Loading then Loaded on navigateTo and fills the all, unlocked and locked lists plus the count.
 * handleNetworkChange(true) sets the offline flag on each list. The main looper is idled after
 * every step, since results appear only once the work posted there has run.
 */
package com.netflix.mediaclient.ui.achievements

import android.os.Looper
import com.example.hostgame.HostAppRunner
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class AchievementsViewModelTest {
    private val locked = AchievementEntry("g", "a", state = AchievementStates.LOCKED)
    private val unlocked = AchievementEntry("g", "b", state = AchievementStates.UNLOCKED_NOTIFIED)
    private val entries = MutableStateFlow(listOf(locked, unlocked))
    private val viewModel = AchievementsViewModel(object : AchievementsRepo {
        override fun achievementsFlow() = entries
        override fun achievementCount() = flowOf(AchievementCount(1, 2))
        override suspend fun setMetrics(metrics: List<String>) {}
    })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fetchSplitsTheStoredAchievementsUnlockedFirstAndFollowsTheStore() {
        val events = mutableListOf<AchievementsViewModel.Event>()
        // observeForever needs no lifecycle owner, so every event is captured without an activity.
        viewModel.navigateTo.observeForever { events += it }
        viewModel.fetchAchievements()
        idle()
        assertEquals(listOf(AchievementsViewModel.Event.Loading, AchievementsViewModel.Event.Loaded), events)
        // The store lists the locked entry first, yet the combined list puts the unlocked one
        // ahead of it.
        assertEquals(listOf(unlocked, locked), viewModel.allAchievements.value!!.achievements)
        assertEquals(listOf(unlocked), viewModel.unlockedAchievements.value!!.achievements)
        assertEquals(listOf(locked), viewModel.lockedAchievements.value!!.achievements)
        assertEquals(AchievementCount(1, 2), viewModel.achievementCount.value)

        // Moving entry a to UNLOCKED_NOTIFY_USER in the store, without a new fetch, must take it
        // out of the locked list and leave that list empty.
        entries.value = listOf(locked.copy(state = AchievementStates.UNLOCKED_NOTIFY_USER), unlocked)
        idle()
        assertEquals(emptyList<AchievementEntry>(), viewModel.lockedAchievements.value!!.achievements)

        // A second fetch, as on a retry, ends loaded again.
        viewModel.fetchAchievements()
        idle()
        assertEquals(AchievementsViewModel.Event.Loaded, events.last())
    }

    @Test
    fun goingOfflineMarksEveryListOffline() {
        viewModel.fetchAchievements()
        idle()
        viewModel.handleNetworkChange(true)
        assertEquals(true, viewModel.allAchievements.value!!.offline)
        assertEquals(true, viewModel.unlockedAchievements.value!!.offline)
        assertEquals(true, viewModel.lockedAchievements.value!!.offline)
    }
}
