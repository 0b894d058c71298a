/*
 * Tells the client whether the real-time channel is switched on.
 */
package com.netflix.mediaclient.service.nrts.client

interface ConnectionState {
    fun isEnabled(): Boolean
}
