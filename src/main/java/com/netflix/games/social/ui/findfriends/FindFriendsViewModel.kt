/*
 * The find-friends screen's state: the players the server recommends, the player found by a handle
 * search, and which players already have an invite from the current one. refresh reloads the
 * recommendations and sent invites (or shows the offline state); invite sends a friend request;
 * the screen's buttons become FindFriendsEvents for the activity.
 */
package com.netflix.games.social.ui.findfriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.data.SocialRepoImpl
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FindFriendsViewModel(
    private val socialRepo: SocialRepo,
    val uiScreen: AppView,
) : ViewModel() {

    data class State(
        val loading: Boolean = true,
        val offline: Boolean = false,
        val failed: Boolean = false,
        val recommended: List<SocialPlayer> = emptyList(),
        val invited: Set<String> = emptySet(),
        val found: SocialPlayer? = null,
        /** The handle of the last search when no player has it. */
        val notFound: String? = null,
    )

    private val stateFlow = MutableStateFlow(State())
    val state: StateFlow<State> = stateFlow.asStateFlow()

    private val eventData = SingleLiveEvent<FindFriendsEvent>()

    fun events(): LiveData<FindFriendsEvent> = eventData

    fun refresh(isConnected: Boolean) {
        if (!isConnected) {
            stateFlow.update { it.copy(loading = false, offline = true) }
            return
        }
        stateFlow.update { it.copy(loading = true, offline = false, failed = false) }
        viewModelScope.launch {
            // The recommendations are not part of SocialRepo; only the SDK's own repository has them.
            val recommended = (socialRepo as? SocialRepoImpl)?.fetchRecommendedFriends()
                ?: NetflixResult.withData(emptyList())
            val invites = socialRepo.fetchOutgoingRequests()
            val invited = if (invites.error == null) invites.data.orEmpty().map { it.ucid }.toSet() else null
            stateFlow.update {
                it.copy(
                    loading = false,
                    failed = recommended.error != null || invites.error != null,
                    recommended = recommended.data.orEmpty(),
                    invited = invited ?: it.invited,
                )
            }
        }
    }

    /** Looks the handle up; an unknown handle (-8001) is shown as not found, other errors as a failure. */
    fun search(handle: String) {
        val query = handle.trim()
        if (query.isEmpty()) return
        viewModelScope.launch {
            val result = socialRepo.findPlayer(query)
            val player = result.data
            stateFlow.update {
                when {
                    player != null -> it.copy(found = player.copy(handle = player.handle ?: query), notFound = null)
                    result.error?.code == -8001 -> it.copy(found = null, notFound = query)
                    else -> it.copy(found = null, notFound = null, failed = true)
                }
            }
        }
    }

    fun invite(player: SocialPlayer) {
        viewModelScope.launch {
            val result = socialRepo.sendRequest(player.playerId())
            stateFlow.update {
                if (result.error == null) it.copy(invited = it.invited + player.playerId()) else it.copy(failed = true)
            }
        }
    }

    fun onBack() {
        eventData.value = FindFriendsEvent.BACK
    }

    fun onDone() {
        eventData.value = FindFriendsEvent.DONE
    }

    fun onRetry() {
        eventData.value = FindFriendsEvent.ERROR
    }
}
