/*
 * The events NrtsService hands to subscribers are the client's model events.
 */
package com.netflix.mediaclient.service.nrts.api

typealias NrtsEvent = com.netflix.mediaclient.service.nrts.model.NrtsEvent
