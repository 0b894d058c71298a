/*
 * Whether the real-time channel's socket is open.
 */
package com.netflix.mediaclient.service.nrts.api

enum class NrtsState {
    DISCONNECTED,
    CONNECTED
}
