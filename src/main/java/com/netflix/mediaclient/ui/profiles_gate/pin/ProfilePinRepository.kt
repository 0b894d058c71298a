/*
 * Selecting a profile suspends until the user agent is ready, then submits the profile
 * guid and PIN to it. The call returns the resulting status together with the agent's snapshot.
 * When no agent is obtained, it logs and returns a failure status with a null snapshot instead of
 * throwing.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Repository which waits for the user agent and selects a profile with a PIN.
 */
class ProfilePinRepository : IProfilePinRepository {
    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult {
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
        if (userAgent == null) {
            Log.error(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
            return UserAgent.ProfileSelectionResult(CommonStatus.FAILURE, null)
        }

        val result = userAgent.selectProfile(profileGuid, pin)
        val status = result.status
        // The snapshot is read only after the selection call has returned.
        val userSnapshot = userAgent.currentProfile
        return UserAgent.ProfileSelectionResult(status, userSnapshot)
    }

    companion object {
        const val TAG = "nf_ProfilePinRepository"
    }
}
