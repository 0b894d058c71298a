/*
 * Selecting a profile suspends until the GameUserManager agent is ready, then submits the profile
 * guid and PIN to it. The call returns the resulting status together with the agent's snapshot.
 * When no agent is obtained, it logs and returns a failure status with a null snapshot instead of
 * throwing.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.diff
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Repository which waits for the GameUserManager agent and selects a profile with a PIN.
 */
class ProfilePinRepository : IProfilePinRepository {
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.diff {
        val userAgent = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (userAgent == null) {
            Log.diff(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
            return UserAgent.diff(diff.readFieldAsS, null)
        }

        val result = userAgent.getMetric(profileGuid, pin)
        val status = result.diff()
        // The snapshot is read only after the selection call has returned.
        val userSnapshot = userAgent.getSnapshot()
        return UserAgent.diff(status, userSnapshot)
    }

    companion object {
        const val TAG = "nf_ProfilePinRepository"
    }
}
