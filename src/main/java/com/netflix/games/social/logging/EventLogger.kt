/*
 * Records each call that crosses the social web view's bridge. The default logger sends it as a
 * BridgeMessage client-logging event, from the page to the SDK.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.event.discrete.game.webview.BridgeMessage
import com.netflix.cl.model.game.webview.BridgeMessageDirection
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

interface EventLogger {
    fun logEvent(name: String)
}

class DefaultEventLogger(private val clLogger: ClLogger = DefaultClLogger()) : EventLogger {
    override fun logEvent(name: String) {
        clLogger.logEvent(
            BridgeMessage(name, null, BridgeMessageDirection.webToNative, System.currentTimeMillis(), null, null, null, null)
        )
    }
}
