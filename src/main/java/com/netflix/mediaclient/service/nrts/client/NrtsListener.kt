/*
 * What NrtsClient reports to its owner: the socket opening and closing, the server's answer for
 * each subscribed topic, and each event in arrival order.
 */
package com.netflix.mediaclient.service.nrts.client

import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.nrts.model.Topic

interface NrtsListener {
    fun onConnectionChanged(connected: Boolean)

    fun onSubscriptionResult(topic: Topic, status: String)

    fun onEvent(event: NrtsEvent)
}
