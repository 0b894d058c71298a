/*
 * The client's name for the channel a subscription is for.
 */
package com.netflix.mediaclient.service.nrts.model

typealias Topic = com.netflix.mediaclient.service.nrts.api.NrtsChannel
