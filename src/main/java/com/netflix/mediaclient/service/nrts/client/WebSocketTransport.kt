/*
 * The socket NrtsClient talks over: send gives false when the text could not be queued (no open
 * socket), isReady tells whether a socket is open, and the listener hears opens, closes and
 * messages.
 */
package com.netflix.mediaclient.service.nrts.client

import com.netflix.mediaclient.service.websocket.WebSocketListener

interface WebSocketTransport {
    fun send(text: String): Boolean

    fun isReady(): Boolean

    fun setListener(listener: WebSocketListener)
}
