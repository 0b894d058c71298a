/*
 * The real-time channel as the SDK uses it: subscribe to a channel for its events, follow the
 * connection state and all events, and point the channel at another socket URL. getMessages is
 * the social channel's events.
 */
package com.netflix.mediaclient.service.nrts.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface NrtsService : CoroutineScope {
    fun updateUrl(url: String)

    /** The events of channel, from the moment of collection; collecting subscribes to it. */
    fun subscribe(metrics: NrtsChannel): Flow<NrtsEvent>

    fun states(): Flow<NrtsState>

    fun events(): Flow<NrtsEvent>

    fun getMessages(): Flow<NrtsEvent> = subscribe(NrtsChannel.SOCIAL)
}
