/*
 * What the handle events carry about the play: the current game play session id, read from the
 * platform's SessionManager (null while there is none).
 */
package com.netflix.nfgsdk.internal.session

class PlayerHandleStore(private val sessions: SessionManager) {
    fun getSessionId(): String? = sessions.session
}
