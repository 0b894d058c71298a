/*
 * Declares the contract the social UI uses to read and change a player's social graph.
 * Connections, incoming requests, outgoing requests and muted players each have a suspend fetch
 * that returns a NetflixResult and a non-suspending observe that returns a Flow. Every change,
 * whether send, accept, decline, cancel, remove or mute, returns
 * NetflixResult<SocialOperationResult>. Visibility is typed as Closed throughout.
 */
package com.netflix.games.social.ui

import com.netflix.games.NetflixResult
import com.netflix.games.social.local.LocalRecord
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import kotlinx.coroutines.flow.Flow

public interface SocialDataSource {
    /**
     * An empty companion object, so extension functions or factories can be attached as
     * SocialDataSource.Companion members.
     */
    public companion object

    public suspend fun sendRequest(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchConnections(): NetflixResult<List<SocialPlayer>>

    public fun observeConnections(): Flow<List<SocialPlayer>>

    /**
     * A plain non-suspending getter, so it can be read outside a coroutine.
     */
    public fun currentPlayerId(): String

    public fun currentVisibility(): Closed

    public suspend fun performAction(action: SocialAction): NetflixResult<SocialOperationResult>

    public suspend fun acceptRequest(playerId: String): NetflixResult<SocialOperationResult>

    /**
     * Returns Unit rather than a NetflixResult, so the signature gives the caller no success or
     * failure value.
     */
    public suspend fun saveLocalRecords(records: List<LocalRecord>)

    public suspend fun fetchIncomingRequests(): NetflixResult<List<SocialPlayer>>

    public suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer>

    public fun observeIncomingRequests(): Flow<List<SocialPlayer>>

    public suspend fun declineRequest(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchOutgoingRequests(): NetflixResult<List<SocialPlayer>>

    public suspend fun cancelRequest(playerId: String): NetflixResult<SocialOperationResult>

    public fun observeOutgoingRequests(): Flow<List<SocialPlayer>>

    public suspend fun removeConnection(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchMutedPlayers(): NetflixResult<List<SocialPlayer>>

    public suspend fun updateVisibility(visibility: Closed): NetflixResult<SocialOperationResult>

    public suspend fun mutePlayer(playerId: String): NetflixResult<SocialOperationResult>

    public suspend fun fetchVisibility(): NetflixResult<Closed>

    public fun observeMutedPlayers(): Flow<List<SocialPlayer>>

    public suspend fun findPlayer(query: String): NetflixResult<SocialPlayer>
}
