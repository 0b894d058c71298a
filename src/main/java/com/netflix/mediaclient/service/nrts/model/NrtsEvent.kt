/*
 * What arrives on a subscribed topic: Data carries one message's payload and its updatedAt, which
 * is the subscription's checkpoint; End tells that the server terminated the topic's stream.
 */
package com.netflix.mediaclient.service.nrts.model

sealed class NrtsEvent {
    abstract val topic: Topic

    data class Data(
        val subscriptionId: String,
        val updatedAt: Long,
        val payload: NrtsPayload,
        override val topic: Topic
    ) : NrtsEvent() {
        fun getCheckpoint(): Long = updatedAt
    }

    data class End(override val topic: Topic) : NrtsEvent()
}
