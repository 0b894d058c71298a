/*
 * State of the discovery home: the running game (from the game agent), the network state and the
 * menu page, fetched from the catalogue through DiscoveryRepo.getUnifiedEntity for the running
 * game's unified entity id. The page lists the catalogue's other games; their titles come from
 * each game's detail query. Tapping a game logs the selection and opens its detail page.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.GameAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.getSnapshot
import com.netflix.mediaclient.util.isConnectedOrConnecting
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscoveryViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryClImpl,
    private val menuSettingType: MenuSettingType,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val internetFlow = MutableStateFlow(InternetState.ONLINE)
    val internetState: StateFlow<InternetState> = internetFlow.asStateFlow()

    private val viewStateFlow = MutableStateFlow(DiscoveryViewState())
    val discoveryViewState: StateFlow<DiscoveryViewState> = viewStateFlow.asStateFlow()

    private val currentGame: CurrentGame = NetflixPlatformProvider.netflixPlatformProperty?.serviceManager
        ?.getAgent(GameAgent::class.java)?.getCurrentGame() ?: CurrentGame(0, null)
    val currentGameState: StateFlow<CurrentGame> = MutableStateFlow(currentGame).asStateFlow()

    /** The games logo URL the SDK stored for the discovery menu (read on the first network check), or "". */
    private val gamesLogoFlow = MutableStateFlow("")
    val gamesLogoState: StateFlow<String> = gamesLogoFlow.asStateFlow()

    private var pageJob: Job? = null

    /** Reads the connectivity; online with no page yet (or a failed one), the page is fetched. */
    fun onNetworkChange(context: Context) {
        if (gamesLogoFlow.value.isEmpty()) {
            gamesLogoFlow.value = PreferenceUtils.getString(context, "netflixGameLogoUrlForDiscoveryMenu", "").orEmpty()
        }
        val online = context.isConnectedOrConnecting()
        internetFlow.value = if (online) InternetState.ONLINE else InternetState.OFFLINE
        if (online && viewStateFlow.value.data == null) fetchPage()
    }

    /** The profile gate shows no catalogue, so only the home variants fetch the page. */
    private fun fetchPage() {
        if (menuSettingType == MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY) return
        if (pageJob?.isActive == true) return
        viewStateFlow.value = viewStateFlow.value.copy(pageLoadingState = LoadingState.LOADING)
        pageJob = viewModelScope.launch {
            try {
                val page = withContext(ioDispatcher) { loadPage() }
                viewStateFlow.value = DiscoveryViewState(LoadingState.SUCCESS, page)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "menu page failed: ${e.message}")
                discoveryCl.logError("menu page", e)
                viewStateFlow.value = viewStateFlow.value.copy(pageLoadingState = LoadingState.ERROR)
            }
        }
    }

    private suspend fun loadPage(): DiscoveryPage {
        val requestId = discoveryCl.generateId()
        val unifiedEntityId = "Game:${currentGame.gameId}"
        val data = discoveryRepo.getUnifiedEntity(unifiedEntityId, requestId)
            ?: throw IllegalStateException("No menu page for $unifiedEntityId")
        val games = data.nodes.orEmpty().mapIndexedNotNull { rank, node ->
            val gameId = node.id.substringAfterLast(':').toIntOrNull() ?: return@mapIndexedNotNull null
            val title = discoveryRepo.getGame(gameId)?.gameInfo?.cpuFrequencyMetricsCollector?.title
            DiscoveryGame(
                gameId = gameId,
                title = title ?: node.id,
                imageUrl = node.item?.value,
                trackingInfo = GameTrackingInfo(gameId, node.id, requestId, rank, 0, null),
            )
        }
        return DiscoveryPage(requestId, games)
    }

    /** Logs the selection and opens the detail page of [game]. */
    fun onEntityClicked(game: DiscoveryGame, context: Context) {
        discoveryCl.logGameDetails(game.trackingInfo)
        getSnapshot.putMetric(context, game.gameId, null, game.trackingInfo)
    }

    fun onEntityImpression(game: DiscoveryGame) {
        discoveryCl.logPresented(game.trackingInfo)
    }

    /** The repo pages no sections: asking for more fetches the page again. */
    fun fetchMoreGamesForSection(data: String) {
        Log.d(TAG, "more games after page $data")
        fetchPage()
    }

    fun fetchMoreSection(data: String) {
        Log.d(TAG, "more sections after page $data")
        fetchPage()
    }

    private companion object {
        const val TAG = "DiscoveryViewModel"
    }
}

class DiscoveryViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryClImpl,
    private val menuSettingType: MenuSettingType,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DiscoveryViewModel(discoveryRepo, discoveryCl, menuSettingType) as T
}
