/*
 * The channel behind NrtsAgent: a WebSocketConnection to the push socket and the NrtsClient on
 * it. start connects when the config enables the channel. The client's reports become the state
 * flow (CONNECTED while the socket is open) and the event flow; subscribe gives a channel's events
 * and subscribes it when collected.
 */
package com.netflix.mediaclient.service.nrts.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.api.NrtsChannel
import com.netflix.mediaclient.service.nrts.api.NrtsEvent
import com.netflix.mediaclient.service.nrts.api.NrtsState
import com.netflix.mediaclient.service.nrts.client.ConnectionState
import com.netflix.mediaclient.service.nrts.client.NrtsListener
import com.netflix.mediaclient.service.nrts.client.core.NrtsClient
import com.netflix.mediaclient.service.nrts.model.Topic
import com.netflix.mediaclient.service.deviceauth.WebSocketEndpoint
import com.netflix.mediaclient.service.websocket.WebSocketConnection
import com.netflix.mediaclient.service.websocket.WebSocketConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription

class Agent(
    host: HostImpl,
    private val config: NrtsConfig,
    scope: CoroutineScope
) : NrtsListener, ConnectionState {
    private val stateFlow = MutableStateFlow(NrtsState.DISCONNECTED)
    private val eventFlow = MutableSharedFlow<NrtsEvent>(extraBufferCapacity = 64)

    val states: StateFlow<NrtsState> = stateFlow
    val events: SharedFlow<NrtsEvent> = eventFlow

    // This build has no ESN (the MSL layer is a plain-HTTP stand-in), so the header goes empty.
    private val connection = WebSocketConnection(
        WebSocketConnector(host.context(), "", host.userAgent()),
        scope,
        host::accessToken
    )
    private val client = NrtsClient(connection, this, this)

    fun start() {
        client.start()
        if (config.isEnabled()) {
            connection.open()
        }
    }

    fun updateUrl(url: String) {
        WebSocketEndpoint.setUrl(url)
        connection.reopen()
    }

    fun subscribe(channel: NrtsChannel): Flow<NrtsEvent> =
        eventFlow.onSubscription { client.subscribe(channel) }.filter { it.topic == channel }

    override fun isEnabled(): Boolean = config.isEnabled()

    override fun onConnectionChanged(connected: Boolean) {
        stateFlow.value = if (connected) NrtsState.CONNECTED else NrtsState.DISCONNECTED
    }

    override fun onSubscriptionResult(topic: Topic, status: String) {
        Log.d("nf_nrts_agent", "subscription ${topic.name}: $status")
    }

    override fun onEvent(event: NrtsEvent) {
        eventFlow.tryEmit(event)
    }
}
