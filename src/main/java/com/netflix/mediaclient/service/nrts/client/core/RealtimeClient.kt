/*
 * A real-time client: started once, then subscribing and unsubscribing topics.
 */
package com.netflix.mediaclient.service.nrts.client.core

import com.netflix.mediaclient.service.nrts.model.Topic

interface RealtimeClient {
    fun start()

    fun isConnected(): Boolean

    fun isEnabled(): Boolean

    fun subscribe(data: Topic)

    fun unsubscribe(data: Topic)
}
