/*
 * The subscribed topics, one Subscription each. add sends the new topic's subscribe request at
 * once through request (nothing goes out while no socket is open; the client sends them all on
 * open), and remove sends the unsubscribe through send. buildSubscribeRequest names every topic
 * with its checkpoint, or is null when there is none.
 * Requests: {"type":"subscribe","id":..,"subscriptions":[{"subscriptionId","topic","checkpoint"}]}
 * and {"type":"unsubscribe","subscriptionIds":[..]}.
 */
package com.netflix.mediaclient.service.nrts.client.core

import com.netflix.mediaclient.service.nrts.client.handler.SubscribeResponse
import com.netflix.mediaclient.service.nrts.model.Topic
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class SubscriptionManager(
    private val send: (String) -> Unit,
    private val request: (String) -> Boolean
) {
    private val subscriptions = LinkedHashMap<String, Subscription>()

    fun add(topic: Topic) {
        val subscription = synchronized(this) {
            if (subscriptions.values.any { it.getTopic() == topic }) return
            Subscription(UUID.randomUUID().toString(), topic).also { subscriptions[it.id] = it }
        }
        request(subscribeRequest(listOf(subscription)))
    }

    fun remove(topic: Topic) {
        val removed = synchronized(this) {
            subscriptions.values.filter { it.getTopic() == topic }.onEach { subscriptions.remove(it.id) }
        }
        if (removed.isNotEmpty()) {
            send(JSONObject().put("type", "unsubscribe").put("subscriptionIds", JSONArray(removed.map { it.id })).toString())
        }
    }

    @Synchronized
    fun find(id: String): Subscription? = subscriptions[id]

    fun buildSubscribeRequest(): String? {
        val all = synchronized(this) { subscriptions.values.toList() }
        return if (all.isEmpty()) null else subscribeRequest(all)
    }

    fun applySubscribeResponse(id: String, results: List<SubscribeResponse.Result>) {
        for (result in results) {
            val subscriptionId = result.getSubscriptionId() ?: continue
            find(subscriptionId)?.status = result.getStatus()
        }
    }

    private fun subscribeRequest(list: List<Subscription>): String {
        val items = JSONArray()
        for (subscription in list) {
            items.put(
                JSONObject()
                    .put("subscriptionId", subscription.id)
                    .put("topic", subscription.getTopic().name)
                    .put("checkpoint", subscription.checkpoint)
            )
        }
        return JSONObject()
            .put("type", "subscribe")
            .put("id", UUID.randomUUID().toString())
            .put("subscriptions", items)
            .toString()
    }
}
