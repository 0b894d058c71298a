/*
 * The social repository the screens use, over the platform's SocialSupportImpl: changes go to the
 * server as the current player and then refresh the player's social store; fetches read the
 * server and store what they get; the observe flows follow the store. Connections are CONNECTED
 * players, requests INCOMING_/OUTGOING_INVITE, muted players BLOCKED ones; online visibility is
 * the player's "ONLINE_PRESENCE" setting. Local records are kept per player for this process.
 */
package com.netflix.games.social.ui.data

import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialAction as ActionType
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.local.LocalRecord
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import com.netflix.nfgsdk.internal.state.holder.StateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class SocialRepoImpl(
    private val support: SocialSupportImpl,
    private val userAgent: UserAgent,
) : SocialRepo {
    private var onlineVisibility: OnlineVisibilitySetting? = null
    private val localRecords = MutableStateFlow<Map<String, List<LocalRecord>>>(emptyMap())

    override suspend fun performAction(action: SocialAction): NetflixResult<SocialOperationResult> = when (action.type) {
        ActionType.INVITE -> sendRequest(action.playerId)
        ActionType.ACCEPT_INVITE -> acceptRequest(action.playerId)
        ActionType.DECLINE_INVITE -> declineRequest(action.playerId)
        // The action offered on a player already invited withdraws the invite.
        ActionType.INVITE_SENT -> cancelRequest(action.playerId)
        ActionType.REMOVE_FRIEND -> removeConnection(action.playerId)
        ActionType.BLOCK -> mutePlayer(action.playerId)
        ActionType.UNBLOCK -> support.unblock(action.playerId)
        // A report is filed through the report panel, not through the social graph.
        ActionType.REPORT -> NetflixResult.withError(-1, "Reporting goes through the report panel")
    }

    override suspend fun sendRequest(playerId: String) = support.invite(playerId)

    override suspend fun acceptRequest(playerId: String) = support.accept(playerId)

    override suspend fun declineRequest(playerId: String) = support.decline(playerId)

    override suspend fun cancelRequest(playerId: String) = support.cancel(playerId)

    override suspend fun removeConnection(playerId: String) = support.remove(playerId)

    override suspend fun mutePlayer(playerId: String) = support.block(playerId)

    override suspend fun fetchOnlineVisibility(): NetflixResult<OnlineVisibilitySetting> {
        val result = support.presenceSetting(ONLINE_PRESENCE)
        val setting = OnlineVisibilitySetting.fromClosed(result.data)
            ?: return NetflixResult.withError(result.error ?: com.netflix.games.Error(-1, "Unknown visibility"))
        onlineVisibility = setting
        return NetflixResult.withData(setting)
    }

    override suspend fun updateOnlineVisibility(visibilitySetting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
        val closed = if (visibilitySetting == OnlineVisibilitySetting.ONLY_YOU) Closed.YOU else Closed.FRIENDS
        val result = support.setPresenceSetting(ONLINE_PRESENCE, closed)
        if (result.error == null) {
            onlineVisibility = visibilitySetting
        }
        return result
    }

    /** The setting last read or set; friends see the player until the server said otherwise. */
    override fun currentOnlineVisibility(): OnlineVisibilitySetting = onlineVisibility ?: OnlineVisibilitySetting.ONLY_FRIENDS

    override suspend fun fetchConnections() = support.players(SocialRelationship.CONNECTED)

    override suspend fun fetchIncomingRequests() = support.players(SocialRelationship.INCOMING_INVITE)

    override suspend fun fetchOutgoingRequests() = support.players(SocialRelationship.OUTGOING_INVITE)

    override suspend fun fetchMutedPlayers() = support.blockedPlayers().refreshBlockedPlayers()

    override suspend fun fetchIncomingRequestCount(): Int = fetchIncomingRequests().data?.size ?: 0

    override fun observeConnections() = support.playersFlow(SocialRelationship.CONNECTED)

    override fun observeIncomingRequests() = support.playersFlow(SocialRelationship.INCOMING_INVITE)

    override fun observeOutgoingRequests() = support.playersFlow(SocialRelationship.OUTGOING_INVITE)

    override fun observeMutedPlayers() = support.blockedPlayers().blockedPlayers()

    override fun observeIncomingRequestCount(): Flow<Int> = observeIncomingRequests().map { it.size }

    override fun observeOutgoingRequestCount(): Flow<Int> = observeOutgoingRequests().map { it.size }

    /** A player the current one is related to, else any known player with their presence; -8001 for an unknown one. */
    override suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer> {
        support.players(null).data?.firstOrNull { it.ucid == playerId }?.let { return NetflixResult.withData(it) }
        return support.stranger(playerId)
    }

    override suspend fun findPlayer(query: String): NetflixResult<SocialPlayer> {
        val found = support.playerIdByHandle(query)
        val playerId = found.data?.id ?: return NetflixResult.withError(found.error ?: com.netflix.games.Error(-8001))
        return fetchPlayer(playerId)
    }

    /** The players the server recommends as friends; not part of SocialRepo, read by the find-friends screen. */
    suspend fun fetchRecommendedFriends() = support.recommendedFriends()

    override fun currentPlayerId(): String = userAgent.currentPlayerId.orEmpty()

    override fun currentProfile(): UserProfile = checkNotNull(userAgent.currentProfile) { "No profile selected" }

    override suspend fun loadState(): StateHolder.State = StateHolder.State(
        userAgent.currentPlayerId,
        fetchOnlineVisibility().data ?: currentOnlineVisibility(),
        fetchConnections().data?.size ?: 0,
        fetchIncomingRequests().data?.size ?: 0,
        fetchOutgoingRequests().data?.size ?: 0,
    )

    override suspend fun saveLocalRecords(records: List<LocalRecord>) {
        val playerId = currentPlayerId()
        localRecords.update { it + (playerId to records) }
    }

    override suspend fun loadLocalRecords(): List<LocalRecord> = localRecords.value[currentPlayerId()].orEmpty()

    override fun observeLocalRecords(): Flow<List<LocalRecord>> = localRecords.map { it[currentPlayerId()].orEmpty() }

    private companion object {
        const val ONLINE_PRESENCE = "ONLINE_PRESENCE"
    }
}
