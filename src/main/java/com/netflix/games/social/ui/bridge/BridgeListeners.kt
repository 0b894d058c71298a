/*
 * The two groups SocialWebBridge passes the page's calls to: WebStateListener hears the page and
 * bridge readiness and unrecoverable errors, WebViewListener hears what happens to the screen shown.
 */
package com.netflix.games.social.ui.bridge

interface WebStateListener {
    fun onBridgeReady()
    fun onWebReady()
    fun onUnrecoverableError()
}

interface WebViewListener {
    fun onViewReady()
    fun onCloseWebView()
    fun onGoToGame()
    fun onShowAlert(alert: AlertData)
    fun onInitializationError()
}

interface BridgeListenerRegistry {
    fun removeCollector(collector: WebStateListener)
    fun removeListener(listener: WebViewListener)
}
