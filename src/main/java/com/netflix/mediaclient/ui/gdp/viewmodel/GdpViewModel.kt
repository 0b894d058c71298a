/*
 * Loads one game's detail page through the discovery repo and holds it as an Async state: loading
 * while the request runs, the page data when it answers, or the failure (an unknown game id or no
 * connection) for the error page.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GdpViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?,
) : ViewModel() {
    private val _state = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = _state

    /** A page already shown stays up while it is fetched again; a running fetch is not repeated. */
    fun fetchGame() {
        if (_state.value is Async.Loading) return
        if (_state.value !is Async.Success) _state.value = Async.Loading()
        viewModelScope.launch {
            _state.value = try {
                val game = discoveryRepo.getGame(gameId) ?: throw NoSuchElementException("No game $gameId")
                Async.Success(GameDetailPageData.from(game, sharedMetadataUUID))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Async.Fail(e)
            }
        }
    }
}
