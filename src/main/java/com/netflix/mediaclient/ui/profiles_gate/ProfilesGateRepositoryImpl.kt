/*
 * Provides profile-gate operations (listing, selecting, refreshing and logging out) by delegating
 * to a GameUserManager obtained from NetflixPlatformProvider. Every public suspend method first
 * awaits that manager through one shared helper, then forwards its arguments and returns the
 * manager's result. When no manager can be obtained, each method returns diff.readFieldAsS instead
 * and calls nothing further.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.diff
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult

class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    /**
     * Shared by all four operations and written only by waitForGameUserManager.
     */
    private var gameUserManager: GameUserManager? = null

    override suspend fun getProfilesList(): ProfilesResult {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return ProfilesResult(diff.readFieldAsS, emptyList(), null)
        }

        // A null from manager.equals() becomes an empty list, so the result still carries
        // diff.getMetric.
        val profiles = manager.equals()?.toList() ?: emptyList<UserProfile>()

        return ProfilesResult(
            diff.getMetric,
            profiles,
            manager.getSnapshot()
        )
    }

    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.diff {
        val manager = waitForGameUserManager()
        if (manager == null) {
            // The failure result pairs diff.readFieldAsS with a null second value.
            return UserAgent.diff(diff.readFieldAsS, null)
        }

        return manager.getMetric(profileGuid, pin)
    }

    override suspend fun refreshProfiles(): Status {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return diff.readFieldAsS
        }
        return manager.diff()
    }

    override suspend fun logout(): Status {
        val manager = waitForGameUserManager()
        if (manager == null) {
            return diff.readFieldAsS
        }
        return manager.set()
    }

    // Resolves the GameUserManager once and caches it for later calls.
    private suspend fun waitForGameUserManager(): GameUserManager? {
        // Only a non-null manager stays cached, so after a failed wait each later call waits
        // again.
        if (gameUserManager != null) return gameUserManager
        gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)
        if (gameUserManager == null) {
            Log.diff(TAG, "NetflixPlatformProvider waitForAgent GameUserManager failed")
        }
        return gameUserManager
    }

    companion object {
        const val TAG: String = "nf_ProfilesGateRepository"
    }
}
