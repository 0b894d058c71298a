/*
 * Drives the social web page: loads it from the server's /social/web page into a WebView whose
 * JavaScript reaches the SDK through SocialWebBridge, and keeps two state flows for the view model.
 * status follows the page: LOADING once asked for, READY_FOR_INIT when the page's bridge answers
 * (the controller then hands the page its config), READY when the page has taken it, ERROR when
 * the page fails for good or cannot be loaded. viewState follows the screen asked for: Pending until
 * the page says it is drawn (Opened), then Closed, Dismissed (back to the game), Navigated or an
 * error Detail. The show* calls run on the main thread, as the WebView requires.
 */
package com.netflix.games.social.ui.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.games.social.events.SocialEvents
import com.netflix.games.social.ui.viewmodel.ErrorSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.EndpointSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

class SocialWebController(
    context: Context,
    val bridge: SocialWebBridge = SocialWebBridge(),
    private val pageUrl: String = EndpointSetting.resolve(context).trimEnd('/') + PAGE_PATH,
    val loadingTimeoutMillis: Long = 10_000L,
) : WebStateListener, WebViewListener {

    private val status = MutableStateFlow(BridgeStatus.NONE)
    private val viewState = MutableStateFlow<SocialViewState>(SocialViewState.Pending)

    /** What the page gets when its bridge is ready: the signed-in player it acts for. */
    private var config = JSONObject()

    @SuppressLint("SetJavaScriptEnabled")
    val webView: WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(bridge, BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    Log.e(TAG, "social page failed to load: ${error.description}")
                    status.value = BridgeStatus.ERROR
                    viewState.value = SocialViewState.Detail(PAGE_LOAD_ERROR, ErrorSource.WEB)
                }
            }
        }
    }

    init {
        bridge.addCollector(this)
        bridge.addListener(this)
    }

    fun status(): StateFlow<BridgeStatus> = status.asStateFlow()

    fun viewState(): StateFlow<SocialViewState> = viewState.asStateFlow()

    /** The player the page was last set up for. */
    @Volatile
    var playerId: String? = null
        private set

    /** Loads the page for [playerId], the signed-in player; a page already loaded or loading is kept. */
    fun setUp(playerId: String?) {
        this.playerId = playerId
        config = JSONObject().put("playerId", playerId ?: JSONObject.NULL)
        if (status.value != BridgeStatus.NONE && status.value != BridgeStatus.ERROR) return
        status.value = BridgeStatus.LOADING
        webView.loadUrl(pageUrl)
    }

    /**
     * Loads the page again, on the main thread, for the player last set up; without [force] only a
     * page that failed or never loaded is.
     */
    fun reload(force: Boolean, trigger: SocialEvents.ReloadTrigger) {
        Log.d(TAG, "reload: $trigger")
        webView.post {
            if (force || status.value == BridgeStatus.NONE || status.value == BridgeStatus.ERROR) {
                status.value = BridgeStatus.LOADING
                webView.loadUrl(pageUrl)
            }
        }
    }

    fun showHome() = show(SocialScreen.FRIENDS_LIST, null)

    fun showPlayerAction(playerId: String) = show(SocialScreen.ACTION_SHEET, playerId)

    fun showBlockPlayer(playerId: String) = show(SocialScreen.BLOCK_PLAYER_SHEET, playerId)

    fun showReportPlayer(playerId: String) = show(SocialScreen.REPORT_PLAYER_SHEET, playerId)

    fun showPrivacySettings() = show(SocialScreen.PRIVACY_SETTINGS, null)

    fun showBlockedPlayers() = show(SocialScreen.BLOCKED_LIST, null)

    private fun show(screen: SocialScreen, playerId: String?) {
        // A screen asked for while another is open is a move; otherwise it waits for the page.
        viewState.value = if (viewState.value == SocialViewState.Opened) {
            SocialViewState.Navigated(screen)
        } else {
            SocialViewState.Pending
        }
        callPage("show", JSONObject.quote(screen.label), if (playerId == null) "null" else JSONObject.quote(playerId))
    }

    /** Removes this controller from its bridge and drops the page. */
    fun release() {
        bridge.removeCollector(this)
        bridge.removeListener(this)
        webView.destroy()
    }

    private fun callPage(function: String, vararg args: String) {
        webView.evaluateJavascript("window.socialWeb.$function(${args.joinToString(",")})", null)
    }

    override fun onBridgeReady() {
        status.value = BridgeStatus.READY_FOR_INIT
        callPage("init", config.toString())
    }

    override fun onWebReady() {
        status.value = BridgeStatus.READY
    }

    override fun onUnrecoverableError() {
        status.value = BridgeStatus.ERROR
        viewState.value = SocialViewState.Detail(UNRECOVERABLE_ERROR, ErrorSource.WEB)
    }

    override fun onViewReady() {
        viewState.value = SocialViewState.Opened
    }

    override fun onCloseWebView() {
        viewState.value = SocialViewState.Closed
    }

    override fun onGoToGame() {
        viewState.value = SocialViewState.Dismissed
    }

    override fun onShowAlert(alert: AlertData) {
        // The screen that hosts the page shows alerts; it listens on the bridge itself.
    }

    override fun onInitializationError() {
        viewState.value = SocialViewState.Detail(INITIALIZATION_ERROR, ErrorSource.WEB)
    }

    companion object {
        private const val TAG = "nf_SocialWebController"
        const val PAGE_PATH = "/social/web"
        const val BRIDGE_NAME = "SocialWebBridge"

        /** The page reported it cannot go on. */
        const val UNRECOVERABLE_ERROR = 8001

        /** The page could not show the screen asked for. */
        const val INITIALIZATION_ERROR = 8004

        /** The page itself could not be loaded. */
        const val PAGE_LOAD_ERROR = 8005
    }
}
