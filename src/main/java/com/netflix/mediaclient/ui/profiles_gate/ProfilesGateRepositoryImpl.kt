/*
 * Provides profile-gate operations (listing, selecting, refreshing and logging out) by delegating
 * to the user agent obtained from NetflixPlatformProvider. Every public suspend method first
 * awaits that agent through one shared helper, then forwards its arguments and returns the
 * agent's result. When no agent can be obtained, each method returns CommonStatus.FAILURE instead
 * and calls nothing further.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult

class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    /**
     * Shared by all four operations and written only by waitForGameUserManager.
     */
    private var gameUserManager: UserAgent? = null

    override suspend fun getProfilesList(): ProfilesResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return ProfilesResult(CommonStatus.FAILURE, emptyList(), null)
        }

        // A null from manager.getAllProfiles() becomes an empty list, so the result still carries
        // CommonStatus.OK.
        val profiles = manager.getAllProfiles()?.toList() ?: emptyList<UserProfile>()

        return ProfilesResult(
            CommonStatus.OK,
            profiles,
            manager.currentProfile
        )
    }

    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            // The failure result pairs CommonStatus.FAILURE with a null second value.
            return UserAgent.ProfileSelectionResult(CommonStatus.FAILURE, null)
        }

        return manager.selectProfile(profileGuid, pin)
    }

    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return CommonStatus.FAILURE
        }
        return manager.refreshProfiles().status
    }

    override suspend fun logout(): Status {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return CommonStatus.FAILURE
        }
        return manager.logoutUser()
    }

    // Resolves the user agent once and caches it for later calls.
    private suspend fun waitForGameUserManager(): UserAgent? {
        // Only a non-null manager stays cached, so after a failed wait each later call waits
        // again.
        if (gameUserManager != null) return gameUserManager
        gameUserManager = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
        if (gameUserManager == null) {
            Log.error(TAG, "NetflixPlatformProvider waitForAgent UserAgent failed")
        }
        return gameUserManager
    }

    companion object {
        const val TAG: String = "nf_ProfilesGateRepository"
    }
}
