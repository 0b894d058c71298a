/*
 * Feeds the achievements panel from the achievements repo. fetchAchievements reports Loading,
 * starts collecting the stored achievements and the count, and reports Loaded with the first list.
 * Every list or network change republishes three lists: all (unlocked first), unlocked and locked,
 * each carrying the offline flag.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AchievementsViewModel(private val repo: AchievementsRepo) : ViewModel() {

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    private val mutableNavigateTo = MutableLiveData<Event>()
    val navigateTo: LiveData<Event> = mutableNavigateTo

    private val mutableCount = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = mutableCount

    private val mutableAll = MutableLiveData<AchievementsState>()
    val allAchievements: LiveData<AchievementsState> = mutableAll

    private val mutableUnlocked = MutableLiveData<AchievementsState>()
    val unlockedAchievements: LiveData<AchievementsState> = mutableUnlocked

    private val mutableLocked = MutableLiveData<AchievementsState>()
    val lockedAchievements: LiveData<AchievementsState> = mutableLocked

    /** Null until the repo's first list arrives; nothing is published before that. */
    private var entries: List<AchievementEntry>? = null
    private var offline = false
    private var collecting: Job? = null

    /** A second call replaces the collection the first one started. */
    fun fetchAchievements() {
        mutableNavigateTo.value = Event.Loading
        collecting?.cancel()
        entries = null
        collecting = viewModelScope.launch {
            launch { repo.achievementCount().collect { mutableCount.value = it } }
            repo.achievementsFlow().collect {
                val first = entries == null
                entries = it
                publish()
                if (first) mutableNavigateTo.value = Event.Loaded
            }
        }
    }

    fun handleNetworkChange(offline: Boolean) {
        this.offline = offline
        publish()
    }

    private fun publish() {
        val all = entries ?: return
        val (unlocked, locked) = all.partition { it.state in AchievementStates.unlockedStates() }
        mutableAll.value = AchievementsState(unlocked + locked, offline)
        mutableUnlocked.value = AchievementsState(unlocked, offline)
        mutableLocked.value = AchievementsState(locked, offline)
    }
}

class AchievementsViewModelFactory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AchievementsViewModel(repo) as T
}
