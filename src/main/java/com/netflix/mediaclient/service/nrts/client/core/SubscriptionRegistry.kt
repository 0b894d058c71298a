/*
 * What response handlers call back into: the subscription of an id, the subscribe answer, and a
 * batch of events.
 */
package com.netflix.mediaclient.service.nrts.client.core

import com.netflix.mediaclient.service.nrts.client.handler.SubscribeResponse
import com.netflix.mediaclient.service.nrts.model.NrtsEvent

interface SubscriptionRegistry {
    fun findSubscription(id: String): Subscription?

    fun onSubscribeResponse(handler: SubscribeResponse)

    fun onEvents(events: List<NrtsEvent>)
}
