/*
 * The kind of an NrtsMessage.Detailed: a data message or the end of a channel.
 */
package com.netflix.mediaclient.service.nrts.api

enum class NrtsMessageType {
    DATA,
    END
}
