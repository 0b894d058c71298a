/*
 * A topic of the real-time channel a subscriber asks for, by name. SOCIAL carries the social
 * events (relationship and presence changes) of the signed-in player.
 */
package com.netflix.mediaclient.service.nrts.api

data class NrtsChannel(val name: String) {
    companion object {
        @JvmField
        val SOCIAL = NrtsChannel("social")
    }
}
