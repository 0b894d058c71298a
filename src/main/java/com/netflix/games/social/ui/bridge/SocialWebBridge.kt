/*
 * Receives calls from a web page through a JavaScript interface, records each one as a named event
 * through the EventLogger, and passes it to two registered groups: collectors hear the
 * bridge-ready, page-ready and unrecoverable-error signals, while listeners hear the view, close,
 * game, alert and initialization-error signals. Each handler starts a new MainScope coroutine and
 * notifies from the main thread.
 * The bridgeReady flag is the only shared state, and it lets collectors that register late still
 * get the ready signal.
 */
package com.netflix.games.social.ui.bridge

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.netflix.games.social.logging.DefaultEventLogger
import com.netflix.games.social.logging.EventLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.Loggable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * JavaScript interface of the social web view: logs every call from the page
 * and forwards it to the registered collectors and listeners.
 */
class SocialWebBridge(private val sink: EventLogger = DefaultEventLogger()):Loggable("nf_SocialWebBridge"),
    BridgeListenerRegistry {
    private val collectors = mutableListOf<WebStateListener>()
    private val listeners = mutableListOf<WebViewListener>()
    /**
     * Set when webBridgeReady runs and never cleared, so addCollector can replay the ready signal
     * to collectors that arrive afterwards.
     */
    private var bridgeReady = false


    // A collector added after the bridge became ready is told about it right away.
    fun addCollector(collector: WebStateListener) {
        if(bridgeReady) collector.onBridgeReady()
        collectors += collector
    }

    override fun removeCollector(collector: WebStateListener) {
        collectors -= collector
    }

    fun addListener(listener: WebViewListener) {
        listeners += listener
    }

    override fun removeListener(listener: WebViewListener) {
        listeners -= listener
    }


    @Suppress("unused")
    @JavascriptInterface
    fun webBridgeReady() {
        sink.logEvent(BridgeEvent.WEB_BRIDGE_READY.value)
        // The event is logged at once on the calling thread, while collectors are notified later,
        // when the coroutine runs on the main thread.
        MainScope().launch {
            bridgeReady = true
            collectors.forEach { it.onBridgeReady() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun webReady() {
        sink.logEvent(BridgeEvent.WEB_READY.value)
        MainScope().launch {
            collectors.forEach {  it.onWebReady() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun unrecoverableError() {
        sink.logEvent(BridgeEvent.UNRECOVERABLE_ERROR.value)
        MainScope().launch {
            collectors.forEach { it.onUnrecoverableError() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun viewReady() {
        sink.logEvent(BridgeEvent.VIEW_READY.value)
        MainScope().launch {
            listeners.forEach { it.onViewReady() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun closeWebView() {
        sink.logEvent(BridgeEvent.CLOSE_WEB_VIEW.value)
        MainScope().launch {
            listeners.forEach { it.onCloseWebView() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun goToGame() {
        sink.logEvent(BridgeEvent.GO_TO_GAME.value)
        // Like the other handlers here, listeners are called on the main thread through a
        // MainScope launch.
        MainScope().launch {
            listeners.forEach { it.onGoToGame() }
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun showAlert(alertObject:String) {
        try {
            sink.logEvent(BridgeEvent.SHOW_ALERT.value)
            // Malformed JSON throws here, and the catch below logs the raw text, so no listener is
            // notified for that call.
            val alert = Gson().fromJson(alertObject, AlertData::class.java)
            // The incoming string is handed to the parsed alert through setRawJson before any
            // listener sees it.
            alert.setRawJson(alertObject)
            MainScope().launch {
                listeners.forEach { it.onShowAlert(alert) }
            }
        }catch (e:Exception){
            Log.error(logTag, "Error parsing alertObject: $alertObject")
        }

    }

    @Suppress("unused")
    @JavascriptInterface
    fun initializationError() {
        sink.logEvent(BridgeEvent.INITIALIZATION_ERROR.value)
        MainScope().launch {
            listeners.forEach { it.onInitializationError() }
        }

    }

    /**
     * Names passed to the event logger, each matching the name of the bridge method that logs it.
     */
    enum class BridgeEvent(val value:String) {
        CLOSE_WEB_VIEW("closeWebView"),
        GO_TO_GAME("goToGame"),
        INITIALIZATION_ERROR("initializationError"),
        SHOW_ALERT("showAlert"),
        UNRECOVERABLE_ERROR("unrecoverableError"),
        VIEW_READY("viewReady"),
        WEB_BRIDGE_READY("webBridgeReady"),
        WEB_READY("webReady")
    }


}
