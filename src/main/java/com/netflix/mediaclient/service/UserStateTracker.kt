/*
 * Remembers, for diagnostics, the state the user agent started in (nonMember, knownToMsl,
 * notKnownToMsl) and the reason of the last logout.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log

object UserStateTracker {
    @Volatile
    var userState: String? = null
        private set

    @Volatile
    var logoutReason: String? = null
        private set

    @JvmStatic
    fun setUserState(state: String) {
        userState = state
        Log.d("nf_userStateTracker", "user state: $state")
    }

    @JvmStatic
    fun setLogoutReason(reason: String) {
        logoutReason = reason
        Log.d("nf_userStateTracker", "logout reason: $reason")
    }
}
