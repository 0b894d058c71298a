/*
 * Turns a data message into events. Each entry of the payload's messages array whose subscription
 * id is known becomes an NrtsEvent.Data that is reported, advances the subscription's checkpoint
 * and is collected, followed by an NrtsEvent.End when the entry is terminating. The whole batch
 * goes to the registry in one onEvents call, while unknown ids and a missing array are reported
 * instead.
 */
package com.netflix.mediaclient.service.nrts.client.handler

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.nrts.client.core.SubscriptionRegistry
import com.netflix.mediaclient.service.nrts.client.reporting.DefaultEventReporter
import com.netflix.mediaclient.service.nrts.client.reporting.EventReporter
import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.nrts.model.NrtsPayload
import org.json.JSONObject

class DataResponseHandler(
    private val registry: SubscriptionRegistry,
    private val eventSink: EventReporter,
    private val payload: JSONObject
) : ResponseHandler {
    override val type = "data"

    companion object : LogTag("nf_nrts_SubscribeResponse_handler") {
        fun canHandle(type: String): Boolean {
            return type == "data"
        }
    }

    override fun execute() {
        val messages = payload.optJSONArray("messages")
        val events = mutableListOf<NrtsEvent>()
        if (messages != null) {
            val size = messages.length()
            for (index in 0 until size) {
                val message = messages.getJSONObject(index)
                // getString and getJSONObject throw on a missing key, so one malformed entry stops
                // execute before onEvents runs for any entry; updatedAt and isTerminating default
                // to 0 and false.
                val subscriptionId = message.getString("subscriptionId")
                val messagePayload = message.getJSONObject("payload")
                val updatedAt = messagePayload.optLong("updatedAt", 0)
                val isTerminating = messagePayload.optBoolean("isTerminating", false)
                val subscription = registry.findSubscription(subscriptionId)

                if (subscription != null) {
                    val data = NrtsPayload(messagePayload)
                    val previousEvent = subscription.getTopic()
                    val currentEvent = NrtsEvent.Data(
                        subscriptionId,
                        updatedAt,
                        data,
                        previousEvent
                    )
                    eventSink.reportEvent(currentEvent)

                    // The checkpoint is stored before the batch is delivered to the registry.
                    subscription.updateCheckpoint(currentEvent.getCheckpoint())

                    events.add(currentEvent)

                    // An entry with isTerminating true yields Data then End, both carrying the
                    // subscription's topic.
                    if (isTerminating) {
                        val lastEvent = subscription.getTopic()
                        val endEvent = NrtsEvent.End(lastEvent)
                        events.add(endEvent)
                    }
                } else {
                    Log.e(getLogTag(), "We can not found subscription for event $subscriptionId!")

                    // Unknown ids go to DefaultEventReporter directly, not to eventSink.
                    DefaultEventReporter.reportUnknownSubscription(subscriptionId)
                }
            }
            // Called even with an empty list, for example when every id was unknown.
            registry.onEvents(events)
        } else {
            Log.e(getLogTag(), "Messages are missing from JSON")
            // optJSONArray also returns null when messages is not an array; onEvents is not called
            // in that case.
            this.eventSink.reportMalformedMessage(payload.toString())
        }
    }
}
