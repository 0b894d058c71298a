/*
 * The push socket as a transport: open fetches an access token, connects through the
 * WebSocketConnector and, once open, sends the token ({"type":"auth","token":..}, the delayed auth
 * the connector announces) before telling the listener. Whenever the socket closes or fails, or
 * no token could be had, it connects again after the connector's backoff delay; a successful open
 * resets the attempt count. A PingMonitor pings a silent socket and reopens a dead one.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.client.WebSocketTransport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import org.json.JSONObject

class WebSocketConnection(
    private val connector: WebSocketConnector,
    private val scope: CoroutineScope,
    private val accessToken: suspend () -> String?
) : WebSocketTransport {
    private val tag = "nf_websocket_connection"

    /** Tells the listener which URL the socket opened to. */
    data class OpenEvent(val url: String)

    @Volatile
    private var listener: WebSocketListener? = null

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    private var ready = false

    private var attempt = 0

    private val pingMonitor = PingMonitor(reopen = ::reopen, scope = scope)

    override fun setListener(listener: WebSocketListener) {
        this.listener = listener
    }

    override fun isReady(): Boolean = ready

    override fun send(text: String): Boolean = if (ready) socket?.send(text) == true else false

    fun open() {
        pingMonitor.start()
        scope.launch { connect() }
    }

    /** Drops the current socket; its loss schedules the next connection. */
    fun reopen() {
        socket?.cancel()
    }

    private suspend fun connect() {
        val token = try {
            accessToken()
        } catch (e: Exception) {
            Log.w(tag, "access token request failed", e)
            null
        }
        if (token == null) {
            retry()
            return
        }
        // Held while connecting so that an early failure's lost() sees this socket.
        synchronized(this) {
            socket = connector.connect(Callbacks(token))
        }
    }

    private fun retry() {
        val wait = connector.backoffPolicy.delayMs(attempt++)
        Log.d(tag, "connecting again in $wait ms")
        scope.launch {
            delay(wait)
            connect()
        }
    }

    private inner class Callbacks(private val token: String) : okhttp3.WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            attempt = 0
            pingMonitor.setWebSocket(webSocket)
            pingMonitor.updateLastTime()
            webSocket.send(JSONObject().put("type", "auth").put("token", token).toString())
            ready = true
            listener?.onOpen(OpenEvent(webSocket.request().url.toString()))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            pingMonitor.updateLastTime()
            listener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            lost(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.w(tag, "socket failed: $t")
            lost(webSocket)
        }

        private fun lost(webSocket: WebSocket) = synchronized(this@WebSocketConnection) {
            if (socket !== webSocket) return
            socket = null
            pingMonitor.setWebSocket(null)
            if (ready) {
                ready = false
                listener?.onClose()
            }
            retry()
        }
    }
}
