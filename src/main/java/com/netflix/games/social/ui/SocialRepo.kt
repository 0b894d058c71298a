/*
 * Declares the repository contract behind the social UI. It parallels SocialDataSource but types
 * visibility as OnlineVisibilitySetting, and it adds request counts, local record storage, state
 * loading and profile access. Lists are exposed both as suspend fetches that return NetflixResult
 * and as Flows, and each change returns NetflixResult<SocialOperationResult>.
 */
package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.local.LocalRecord
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.state.holder.StateHolder
import kotlinx.coroutines.flow.Flow

public interface SocialRepo {
    public suspend fun performAction(action: SocialAction): NetflixResult<SocialOperationResult>

    public suspend fun sendRequest(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchOnlineVisibility(): NetflixResult<OnlineVisibilitySetting>

    public fun observeConnections(): Flow<List<SocialPlayer>>

    public suspend fun updateOnlineVisibility(
        visibilitySetting: OnlineVisibilitySetting
    ): NetflixResult<SocialOperationResult>

    public suspend fun acceptRequest(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchConnections(): NetflixResult<List<SocialPlayer>>

    public fun currentPlayerId(): String

    public suspend fun declineRequest(playerId: String): NetflixResult<SocialOperationResult>

    /**
     * Emits the incoming request count as a Flow<Int>, alongside the list flow from
     * observeIncomingRequests; fetchIncomingRequestCount is the one-shot counterpart.
     */
    public fun observeIncomingRequestCount(): Flow<Int>

    public fun currentOnlineVisibility(): OnlineVisibilitySetting

    public suspend fun cancelRequest(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>>

    public suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>

    /**
     * Suspends and returns a StateHolder.State directly, without wrapping it in a NetflixResult.
     */
    public suspend fun loadState(): StateHolder.State

    public fun observeIncomingRequests(): Flow<List<SocialPlayer>>

    /**
     * Non-suspending, and returns a UserProfile directly with no result wrapper.
     */
    public fun currentProfile(): UserProfile

    /**
     * Returns a bare Int instead of a NetflixResult, so the type has no failure case.
     */
    public suspend fun fetchIncomingRequestCount(): Int

    /**
     * The Flow counterpart of loadLocalRecords; saveLocalRecords is the matching write.
     */
    public fun observeLocalRecords(): Flow<List<LocalRecord>>

    public suspend fun removeConnection(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>>

    public fun observeOutgoingRequests(): Flow<List<SocialPlayer>>

    public suspend fun mutePlayer(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun saveLocalRecords(records: List<LocalRecord>)

    public suspend fun fetchMutedPlayers(): NetflixResult<List<SocialPlayer>>

    public fun observeMutedPlayers(): Flow<List<SocialPlayer>>

    public suspend fun findPlayer(query: String): NetflixResult<SocialPlayer>

    /**
     * The outgoing counterpart of observeIncomingRequestCount. This interface has no one-shot
     * fetch for the outgoing count.
     */
    public fun observeOutgoingRequestCount(): Flow<Int>

    public suspend fun loadLocalRecords(): List<LocalRecord>
}
