/*
 * Where the client reports what arrives: each data event and each message it cannot read.
 */
package com.netflix.mediaclient.service.nrts.client.reporting

import com.netflix.mediaclient.service.nrts.model.NrtsEvent

interface EventReporter {
    fun reportEvent(event: NrtsEvent.Data)

    fun reportMalformedMessage(message: String)
}
