/*
 * Connects a web socket transport to topic subscriptions. Topics live in a SubscriptionManager,
 * and their subscribe request is sent when the socket opens, or at start if it is already ready.
 * Each incoming text message is turned into a handler by ResponseHandlerFactory, and handlers call
 * back into this object as the SubscriptionRegistry so that results and events reach the
 * NrtsListener. start must run first because it makes this object the transport's listener.
 */
package com.netflix.mediaclient.service.nrts.client.core

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.client.ConnectionState
import com.netflix.mediaclient.service.nrts.client.NrtsListener
import com.netflix.mediaclient.service.nrts.client.WebSocketTransport
import com.netflix.mediaclient.service.nrts.client.handler.ResponseHandlerFactory
import com.netflix.mediaclient.service.nrts.client.handler.SubscribeResponse
import com.netflix.mediaclient.service.nrts.client.reporting.DefaultEventReporter
import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.nrts.model.Topic
import com.netflix.mediaclient.service.websocket.WebSocketConnection
import com.netflix.mediaclient.service.websocket.WebSocketListener

/**
 * NrtsClient listens for web socket state changes and subscribes to topics once the socket is open. It also passes incoming messages to response handlers and received events to the listener.
 */
class NrtsClient(private val transport: WebSocketTransport, private val connectionState: ConnectionState, private val listener: NrtsListener) : WebSocketListener, RealtimeClient, SubscriptionRegistry {
    /**
     * Both arguments forward strings to transport.send, one as a lambda and one through
     * sendRequest.
     */
    private val subscriptions: SubscriptionManager = SubscriptionManager({ transport.send(it) }, ::sendRequest)
    /**
     * The factory is given this client, so the handlers it builds report back through the registry
     * methods below.
     */
    private val responseHandler: ResponseHandlerFactory = ResponseHandlerFactory(this, DefaultEventReporter)
    /**
     * Set by start when the transport is already ready, and by onOpen and onClose.
     */
    private var connected = false

    /**
     * Registers this client with the transport and subscribes right away if the web socket is already ready.
     */
    override fun start() {
        Log.d(getLogTag(), "start: NRTS ")
        transport.setListener(this)
        if (transport.isReady()) {
            Log.d(getLogTag(), "start: websocket is ready, subscribe to get devices")
            connected = true
            listener.onConnectionChanged(true)
            subscribeToTopics()
        }
    }

    override fun isConnected(): Boolean {
        return connected
    }

    override fun onMessage(message: String): Boolean {
        // A null handler means no handler matched; true is returned for any matched message, even
        // when execute threw.
        val handler = responseHandler.create(message)
        if (handler != null) {
            try {
                handler.execute()
            } catch (e: Throwable) {
                val entry = LogEntry()
                entry.setMessage("Failed to execute ${handler.type}")
                entry.setThrowable(e)
                val logTag = entry.getTag() ?: getLogTag()
                val throwable = entry.getThrowable()
                if (throwable != null) {
                    Log.error(logTag, throwable, entry.getMessage())
                } else {
                    val logMessage = entry.getMessage()
                    if (logMessage != null) {
                        Log.e(logTag, logMessage)
                    }
                }
            }
            return true
        } else {
            val errorMsg = " Not handling: $message"
            Log.d(getLogTag(), errorMsg)
            return false
        }
    }

    override fun onOpen(event: WebSocketConnection.OpenEvent) {
        Log.d(getLogTag(), "onOpen:: $event")
        connected = true
        listener.onConnectionChanged(true)
        // Runs on every open event, so the subscribe request is sent again after each reconnect.
        subscribeToTopics()

    }

    override fun onClose() {
        // Subscriptions are left in the manager, so the next onOpen can request them again.
        connected = false
        Log.d(getLogTag(), "onClose:: $connected")
        listener.onConnectionChanged(false)

    }

    override fun isEnabled(): Boolean {
        return connectionState.isEnabled()
    }

    override fun subscribe(data: Topic) {
        // Only the manager is updated here; this class itself sends subscribe requests just from
        // start and onOpen.
        subscriptions.add(data)
    }

    override fun unsubscribe(data: Topic) {
        subscriptions.remove(data)
    }

    fun sendRequest(request: String): Boolean {
        return transport.send(request)
    }

    private fun subscribeToTopics() {
        val topicsRequest = subscriptions.buildSubscribeRequest()
        Log.d(getLogTag(), "subscribeToTopics: $topicsRequest")
        // A null request sends nothing, and the transport's send result is ignored.
        if(topicsRequest != null){
            transport.send(topicsRequest)
        }
    }

    override fun findSubscription(id: String): Subscription? {
        return subscriptions.find(id)
    }

    override fun onSubscribeResponse(handler: SubscribeResponse) {
        // Results are applied to the manager before the loop; then results with a null
        // subscription id, or one the manager cannot find, are skipped without telling the
        // listener.
        subscriptions.applySubscribeResponse( handler.getId(),  handler.getResults())
        for (trackable in handler.getResults()) {

            val action =  trackable.getSubscriptionId() ?: continue

            val subscription =  subscriptions.find(action)
            if (subscription != null) {
                listener.onSubscriptionResult( subscription.getTopic(),  trackable.getStatus())
            }
        }
    }

    override fun onEvents(events: List<NrtsEvent>) {
        // Events go to the listener one at a time in list order.
        for(event in events){
            listener.onEvent(event)
        }
    }

    private companion object : LogTag("nf_nrts_client")
}
