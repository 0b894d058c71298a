/*
 * The server's answer to a subscribe request: the request id and, per subscription, its status
 * ("OK" when subscribed). Executing it hands it to the registry.
 * Message: {"type":"subscribe","id":..,"results":[{"subscriptionId":..,"status":..}]}.
 */
package com.netflix.mediaclient.service.nrts.client.handler

import com.netflix.mediaclient.service.nrts.client.core.SubscriptionRegistry
import org.json.JSONObject

class SubscribeResponse(
    private val registry: SubscriptionRegistry,
    private val payload: JSONObject
) : ResponseHandler {
    override val type = "subscribe"

    class Result(private val subscriptionId: String?, private val status: String) {
        fun getSubscriptionId(): String? = subscriptionId

        fun getStatus(): String = status
    }

    fun getId(): String = payload.optString("id")

    fun getResults(): List<Result> {
        val results = payload.optJSONArray("results") ?: return emptyList()
        return (0 until results.length()).map { index ->
            val result = results.getJSONObject(index)
            Result(result.optString("subscriptionId").ifEmpty { null }, result.optString("status"))
        }
    }

    override fun execute() {
        registry.onSubscribeResponse(this)
    }

    companion object {
        fun canHandle(type: String): Boolean = type == "subscribe"
    }
}
