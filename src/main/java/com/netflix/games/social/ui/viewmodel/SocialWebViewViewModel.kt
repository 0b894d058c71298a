/*
 * Drives a social web view through a controller bridge, turning the bridge's status and view-state
 * flows into UI events on one shared flow. Three collectors start in init and watch bridge status,
 * view state and whether the app is in the foreground. loadView either runs a load at once or
 * queues it until the bridge reports READY. Two timers share state with those collectors: a
 * spinner timer and a loading timer, both cancelled on a bridge ERROR or an Opened or Closed view.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.errors.ErrorReporter
import com.netflix.games.social.errors.ErrorReporterImpl
import com.netflix.games.social.ui.bridge.BridgeStatus
import com.netflix.games.social.ui.bridge.SocialScreen
import com.netflix.games.social.ui.bridge.SocialViewState
import com.netflix.games.social.ui.bridge.SocialWebController
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTagHolder
import com.netflix.mediaclient.android.app.foregroundFlow
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SocialWebViewViewModel(
    private val bridge: SocialWebController,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val errorReporter: ErrorReporter = ErrorReporterImpl(),
) : ViewModel() {
    companion object : LogTagHolder("nf_SocialWebViewViewModel")

    /**
     * Each start method cancels the previous job before assigning, so at most one spinner timer
     * and one loading timer are active. loadView (main thread) and the status collector (default
     * dispatcher) both start the spinner, so the start methods are synchronized.
     */
    @Volatile
    private var spinnerJob: Job? = null
    @Volatile
    private var loadingTimerJob: Job? = null
    /**
     * Holds at most one queued load. A later loadView call while the bridge is not READY
     * overwrites an earlier one.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * tryEmit never suspends, and its result is ignored. With replay 1, a collector that
     * subscribes late still receives the most recent event.
     */
    private val mutableEvents =
        MutableSharedFlow<SocialViewEvent>(replay = 1, extraBufferCapacity = 1)
    val events: SharedFlow<SocialViewEvent> = mutableEvents.asSharedFlow()

    private val viewStates = bridge.viewState()

    init {
        viewModelScope.launch(defaultDispatcher) {
            bridge.status().collect { status ->
                Log.d(logTag, "socialWebBridgeStatus: $status")
                when (status) {
                    BridgeStatus.NONE -> {}
                    BridgeStatus.ERROR -> {
                        Log.d(
                            logTag,
                            "socialWebBridgeStatus: ERROR -- cancel loading jobs",
                        )
                        // Cancelling both timers stops a late SpinnerTimeout or 8003 error after
                        // the bridge has already failed. pendingAction stays queued.
                        loadingTimerJob?.cancel()
                        spinnerJob?.cancel()
                    }
                    BridgeStatus.LOADING -> {
                        Log.d(
                            logTag,
                            "socialWebBridgeStatus: LOADING -- setSpinnerTimer",
                        )
                        // Restarts the 2-second spinner countdown each time the bridge reports
                        // LOADING.
                        startSpinnerTimer()
                    }
                    BridgeStatus.READY -> {
                        Log.d(
                            logTag,
                            "socialWebBridgeStatus: READY load pending action if any",
                        )
                        // Runs on the default dispatcher. The queued lambda calls loadSocialView,
                        // which clears pendingAction, so a repeated READY does not load the view
                        // twice.
                        pendingAction?.invoke()
                    }
                    BridgeStatus.READY_FOR_INIT -> {
                        Log.d(
                            logTag,
                            "socialWebBridgeStatus: READY_FOR_INIT do nothing",
                        )
                    }
                }
            }
        }
        viewModelScope.launch(defaultDispatcher) {
            viewStates.collect { state ->
                Log.d(logTag, "socialViewState: $state")
                when (state) {
                    SocialViewState.Closed -> {
                        // The timers are cancelled before Hidden is emitted, so a closed view gets
                        // no late spinner or timeout error.
                        loadingTimerJob?.cancel()
                        spinnerJob?.cancel()
                        mutableEvents.tryEmit(SocialViewEvent.Hidden)
                    }
                    SocialViewState.Opened -> {
                        // The view has loaded, so neither timer may fire for this load.
                        loadingTimerJob?.cancel()
                        spinnerJob?.cancel()
                        mutableEvents.tryEmit(SocialViewEvent.Shown)
                    }
                    SocialViewState.Dismissed -> {
                        mutableEvents.tryEmit(SocialViewEvent.Dismissed)
                    }
                    SocialViewState.Pending -> {}
                    is SocialViewState.Navigated -> {
                        mutableEvents.tryEmit(SocialViewEvent.ScreenChanged(state.target))
                    }
                    is SocialViewState.Detail -> {
                        // The bridge's error code is forwarded to the UI and also reported,
                        // keeping its original source.
                        mutableEvents.tryEmit(SocialViewEvent.Error(state.code, state.source))
                        errorReporter.report(state.code)
                    }
                }
            }
        }

        // Observer for application visibility
        viewModelScope.launch(defaultDispatcher) {
            // If the platform provider or any link in this chain is null, the coroutine returns
            // and ResetRequested is never emitted.
            val visibilityProvider =
                NetflixPlatformProvider.netflixPlatformProperty?.platformServices()?.applicationVisibilityProvider
                    ?: run {
                        Log.e(logTag, "Failed to retrieve applicationVisibilityProvider")
                        return@launch
                    }
            visibilityProvider.foregroundFlow()
                .filter { !it } // Filter for only the cases where the app is in the background
                .collect {
                    Log.d(logTag, "App is in background - checking if webview should be reset")
                    // Emitted on every switch to the background. The collector of events decides
                    // whether the web view is actually reset.
                    mutableEvents.tryEmit(SocialViewEvent.ResetRequested)
                }
        }
    }

    fun loadView(
        screen: SocialScreen,
        id: String?,
    ) {
        // Reads the bridge's current status once. For example, if the status is LOADING, the
        // spinner starts and the load is queued, then it runs when READY arrives.
        if (bridge.status().value != BridgeStatus.READY) {
            startSpinnerTimer()
            Log.d(
                logTag,
                "activity requested loadView, bridge not ready, queue action and setSpinnerTimer",
            )
            pendingAction = { loadSocialView(screen, id) }
            return
        }
        // The catch only covers what loadSocialView throws before it returns. The bridge calls run
        // later inside its launched coroutine, outside this try.
        try {
            loadSocialView(screen, id)
        } catch (e: Exception) {
            Log.e(logTag, "Failed to load a social view")
            mutableEvents.tryEmit(SocialViewEvent.Error(8002, ErrorSource.BRIDGE))
            errorReporter.report(8002)
        }
    }

    private fun loadSocialView(
        screen: SocialScreen,
        id: String?,
    ) {
        Log.d(logTag, "loadSocialView: $screen")
        // Bridge calls are dispatched to the main dispatcher. This method does not wait for them
        // and goes straight on to clear the queue and start the timers.
        viewModelScope.launch(mainDispatcher) {
            when (screen) {
                SocialScreen.FRIENDS_LIST -> bridge.showHome()
                SocialScreen.ACTION_SHEET -> {
                    // A null id only logs, yet the timers below still start. With no load under
                    // way, the loading timer can later emit 8003.
                    if (id != null) {
                        bridge.showPlayerAction(id)
                    } else {
                        Log.e(
                            "SdkBaseActivity",
                            "Player ID is missing for player action view",
                        )
                    }
                }
                SocialScreen.BLOCK_PLAYER_SHEET -> {
                    if (id != null) {
                        bridge.showBlockPlayer(id)
                    } else {
                        Log.e(
                            "SdkBaseActivity",
                            "Player ID is missing for block player action view",
                        )
                    }
                }
                SocialScreen.REPORT_PLAYER_SHEET -> {
                    if (id != null) {
                        bridge.showReportPlayer(id)
                    } else {
                        Log.e(
                            "SdkBaseActivity",
                            "Player ID is missing for report player action view",
                        )
                    }
                }
                SocialScreen.PRIVACY_SETTINGS -> {
                    bridge.showPrivacySettings()
                }
                SocialScreen.BLOCKED_LIST -> {
                    bridge.showBlockedPlayers()
                }
            }
        }
        // Clearing the queue here is what makes a queued action run at most once.
        pendingAction = null // destroy pending action
        startSpinnerTimer()
        startLoadingTimer()
    }

    /**
     * Restarting on each load resets the countdown. Only a bridge ERROR, an Opened or Closed view
     * state or another call cancels it; otherwise, after bridge.loadingTimeoutMillis, it emits error 8003
     * and reports it.
     */
    @Synchronized
    private fun startLoadingTimer() {
        Log.d(logTag, "set loading timer, show error if not loaded in 10 seconds")
        loadingTimerJob?.cancel()
        loadingTimerJob =
            viewModelScope.launch(defaultDispatcher) {
                delay(bridge.loadingTimeoutMillis)
                mutableEvents.tryEmit(
                    SocialViewEvent.Error(8003, ErrorSource.BRIDGE),
                )
                errorReporter.report(8003)
            }
    }

    /**
     * Started both from loadView and from a LOADING status. SpinnerTimeout fires 2000 ms after the
     * latest start unless ERROR, Opened or Closed cancels it first.
     */
    @Synchronized
    private fun startSpinnerTimer() {
        Log.d(logTag, "setSpinnerTimer, show spinner if not ready in 2 seconds")
        spinnerJob?.cancel()
        spinnerJob =
            viewModelScope.launch(defaultDispatcher) {
                delay(2000)
                mutableEvents.tryEmit(SocialViewEvent.SpinnerTimeout)
            }
    }
}
