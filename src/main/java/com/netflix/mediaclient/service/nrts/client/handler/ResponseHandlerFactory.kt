/*
 * Picks the handler for a message from the server by its "type": "data" or "subscribe". A message
 * that is not a JSON object (such as the echo of a ping) or has another type gets no handler.
 */
package com.netflix.mediaclient.service.nrts.client.handler

import com.netflix.mediaclient.service.nrts.client.core.SubscriptionRegistry
import com.netflix.mediaclient.service.nrts.client.reporting.EventReporter
import org.json.JSONException
import org.json.JSONObject

class ResponseHandlerFactory(
    private val registry: SubscriptionRegistry,
    private val reporter: EventReporter
) {
    fun create(message: String): ResponseHandler? {
        val json = try {
            JSONObject(message)
        } catch (e: JSONException) {
            return null
        }
        val type = json.optString("type")
        return when {
            DataResponseHandler.canHandle(type) -> DataResponseHandler(registry, reporter, json)
            SubscribeResponse.canHandle(type) -> SubscribeResponse(registry, json)
            else -> null
        }
    }
}
