/*
 * The game play session a client-logging event belongs to, as the events carry it.
 */
package com.netflix.nfgsdk.internal.session

class SessionInfo(private val gamePlaySessionId: String?) {
    /** The game play session id the events carry, null outside a session. */
    fun telemetryInfo(): String? = gamePlaySessionId
}
