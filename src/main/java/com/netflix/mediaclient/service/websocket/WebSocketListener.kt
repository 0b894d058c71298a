/*
 * What the owner of a push socket hears: the socket opening, closing (or failing) and each text
 * message; onMessage tells whether the message was handled.
 */
package com.netflix.mediaclient.service.websocket

interface WebSocketListener {
    fun onMessage(message: String): Boolean

    fun onOpen(event: WebSocketConnection.OpenEvent)

    fun onClose()
}
