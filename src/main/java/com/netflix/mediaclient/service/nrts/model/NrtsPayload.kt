/*
 * The payload of one data message as the server sent it (for social events: the event's fields
 * plus updatedAt).
 */
package com.netflix.mediaclient.service.nrts.model

import org.json.JSONObject

class NrtsPayload(val json: JSONObject) {
    override fun toString(): String = json.toString()
}
