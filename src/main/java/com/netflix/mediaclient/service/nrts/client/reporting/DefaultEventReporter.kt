/*
 * The client's reporter: writes events, unreadable messages and messages for unknown
 * subscriptions to the log.
 */
package com.netflix.mediaclient.service.nrts.client.reporting

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.model.NrtsEvent

object DefaultEventReporter : EventReporter {
    private const val TAG = "nf_nrts_reporter"

    override fun reportEvent(event: NrtsEvent.Data) {
        Log.d(TAG, "event ${event.subscriptionId} at ${event.updatedAt}")
    }

    override fun reportMalformedMessage(message: String) {
        Log.w(TAG, "malformed message: $message")
    }

    fun reportUnknownSubscription(subscriptionId: String) {
        Log.w(TAG, "message for unknown subscription $subscriptionId")
    }
}
