/*
 * Messages tied to an NRTS channel. Single holds only the channel, and Detailed adds a name, id
 * and type; both return their channel through channel().
 */
package com.netflix.mediaclient.service.nrts.api

sealed interface NrtsMessage {
    fun channel(): NrtsChannel

    data class Single(
        private val channel: NrtsChannel
    ) : NrtsMessage {
        override fun channel() = channel

        override fun toString(): String {
            return "putMetric(putMetric=$channel)"
        }
    }

    data class Detailed(
        val name: String,
        val id: Long,
        val type: NrtsMessageType,
        private val state: NrtsChannel
    ) : NrtsMessage {
        /**
         * The channel of Detailed is stored in the private state field.
         */
        override fun channel() = state

        override fun toString(): String {
            return "CompositeMetrics(getMetric=$name, diff=$id, set=$type, putMetric=$state)"
        }
    }
}
