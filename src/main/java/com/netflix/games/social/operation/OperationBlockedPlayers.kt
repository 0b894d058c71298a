/*
 * Keeps the current player's blocked list in the local social database and exposes it as a stream.
 * blockedPlayers reads a database flow keyed by the current player id. syncBlockedPlayers and
 * refreshBlockedPlayers fetch the list through the SocialApiClient and write it with
 * insertServerList, so the flow's collectors see the stored list after each write. Every path
 * first asks userAgent for the current player id. With no agent or no id, reads give an empty
 * list, sync does nothing and refresh returns an error result.
 */
package com.netflix.games.social.operation

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.config.FeatureFlags
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class OperationBlockedPlayers(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val socialDatabaseManager: SocialDatabaseManager,
    private val metricsCollector: SocialApiClient,
    private val _profileId: String,
    private val flags: FeatureFlags,
) {
    /**
     * When userAgent or its player id is null, this falls back to a flow that emits one empty
     * list, so collectors still receive a value.
     */
    fun blockedPlayers(): Flow<List<SocialPlayer>> {
        return userAgent?.currentPlayerId?.let { ucid ->
            socialDatabaseManager.getSocialPlayersFlow(ucid, SocialRelationship.BLOCKED)
        } ?: flowOf(emptyList())
    }

    /**
     * Returns nothing, so callers cannot tell whether a fetch or a write took place.
     */
    suspend fun syncBlockedPlayers() {
        userAgent?.currentPlayerId?.let { ucid ->
            fetchAndStoreBlockedPlayers(ucid, socialDatabaseManager, metricsCollector)
        }
    }

    private suspend fun fetchAndStoreBlockedPlayers(
        ucid: String,
        socialDatabaseManager: SocialDatabaseManager,
        apiClient: SocialApiClient,
    ) {
        // When the feature flag is off, both the network call and the database write are skipped.
        if (!flags.isEnabled()) {
            return
        }
        val result = apiClient.getBlockedPlayers(ucid, _profileId)
        val blockedPlayer = result.data
        // A result with null data leaves the stored list as it was rather than clearing it.
        if (blockedPlayer != null) {
            socialDatabaseManager.insertServerList(ucid, blockedPlayer, SocialRelationship.BLOCKED)
        }
    }

    suspend fun refreshBlockedPlayers(): NetflixResult<List<SocialPlayer>> {
        return userAgent?.currentPlayerId?.let { ucid ->
            withContext(Dispatchers.IO) {
                val result = metricsCollector.getBlockedPlayers(ucid, _profileId)
                val blockedPlayer = result.data
                if (blockedPlayer != null) {
                    socialDatabaseManager.insertServerList(ucid, blockedPlayer, SocialRelationship.BLOCKED)
                }
                toSocialPlayersResult(result)
            }
        } ?: run {
            // This path is taken when no player id is available, and no network call is made.
            Log.w(TAG, "Profile ucid not found when attempting to get blocked players")
            NetflixResult.withError(-3, "Profile ucid not found")
        }
    }

    companion object {
        private const val TAG = "OperationBlockedPlayers"
    }
}
