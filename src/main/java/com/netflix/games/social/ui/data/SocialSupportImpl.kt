/*
 * The social service's support for the signed-in player of one user agent: the feature switches
 * (connections for friends and presence, mutePlayers for blocking and reporting), the per-profile
 * social store, the server client and the event relay that tells the game's handlers. It also
 * carries the relationship actions the social panels take (invite, accept, block, unblock): each
 * goes to the server, then the player's lists are re-read so the store and the handlers follow.
 * Once listening to the real-time channel, the server's pushed social events update the store too.
 */
package com.netflix.games.social.ui.data

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.SocialFeatureFlags as SocialEventFlags
import com.netflix.games.social.SocialSupport
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.PresenceRequest
import com.netflix.games.social.operation.OperationBlockedPlayers
import com.netflix.games.social.operation.toSocialPlayersResult
import com.netflix.games.social.ui.agent.sendAcceptInvite
import com.netflix.games.social.ui.agent.sendUnblockPlayer
import com.netflix.nfgsdk.internal.graphql.input.PlayerInput
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.network.SystemMetricsLoggerDelegate
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.store.SocialStore
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.handlers.SocialEventHandlerManager
import com.netflix.games.social.ui.agent.SystemMetricsFlowCollector
import com.netflix.mediaclient.service.nrts.api.NrtsService
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialSupportImpl(
    private val context: Context,
    private val userAgent: UserAgent,
    private val flags: SocialFeatureFlags,
    currentGameIdProvider: suspend () -> Int? = { null },
) : SocialSupport, SocialEventFlags {
    val store = SocialStore()
    private val handlers = SocialEventHandlerManager(store, this)
    private val db = SocialDatabaseManager(context, handlers, currentGameIdProvider)
    // Lazy, so the support can be built before the platform registers its GraphQL client.
    private val client by lazy { SocialApiClient(userAgent.getApiClient()) }

    override fun isSocialFeatureEnabled() = flags.connections.isEnabled()
    override fun isPlayersFeatureEnabled() = flags.connections.isEnabled()
    override fun isReportFeatureEnabled() = flags.mutePlayers.isEnabled()
    override fun isFriendsEnabled() = flags.connections.isEnabled()
    override fun isBlockingEnabled() = flags.mutePlayers.isEnabled()
    override fun socialDb(): SocialDbServiceApi = db
    override fun networkClient() = client
    override fun addEventHandler(listener: SocialEventHandler) = handlers.register(listener)
    override fun removeEventHandler(listener: SocialEventHandler) = handlers.unregister(listener)

    /** Feeds the real-time channel's SOCIAL messages to the store, in the channel's scope. */
    fun listenTo(nrts: NrtsService): Job = nrts.launch { nrts.getMessages().collect(SystemMetricsFlowCollector(db, userAgent)) }

    suspend fun resolveGuid(profileGuid: String): NetflixResult<SocialOperationResult> = client.resolveGuid(profileGuid)

    suspend fun invite(playerId: String) = act(playerId) { me -> client.sendInvite(me, playerId) }

    suspend fun accept(playerId: String) = act(playerId) { me -> sendAcceptInvite(PlayerInput(me, client.graph), playerId) }

    suspend fun block(playerId: String) = act(playerId) { me -> client.blockPlayer(me, playerId) }

    suspend fun unblock(playerId: String) = act(playerId) { me -> sendUnblockPlayer(PlayerInput(me, client.graph), playerId) }

    /** The current player's blocked players, gated by the mute-players switch. */
    fun blockedPlayers() = OperationBlockedPlayers(context, userAgent, db, client, userAgent.currentProfileGuid.orEmpty(), flags.mutePlayers)

    suspend fun decline(playerId: String) = act(playerId) { me -> client.declineInvite(me, playerId) }

    suspend fun cancel(playerId: String) = act(playerId) { me -> client.cancelInvite(me, playerId) }

    suspend fun remove(playerId: String) = act(playerId) { me -> client.removeFriend(me, playerId) }

    /**
     * The players in one relationship (null: every related player) from the server; one
     * relationship's list is stored for the current player as it comes.
     */
    suspend fun players(relationship: SocialRelationship?): NetflixResult<List<SocialPlayer>> {
        val me = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        val result = client.getPlayers(me, relationship)
        if (relationship != null) {
            result.data?.let { withContext(Dispatchers.IO) { db.insertServerList(me, it, relationship) } }
        }
        return toSocialPlayersResult(result)
    }

    /** A player the current one has no relationship with, as their presence shows them; -8001 for an unknown player. */
    suspend fun stranger(playerId: String): NetflixResult<SocialPlayer> {
        val result = PresenceRequest(client.graph, listOf(playerId)).presence()
        val item = result.data?.get(playerId) ?: return NetflixResult.withError(result.error ?: com.netflix.games.Error(-8001))
        val presence = item.presence ?: return NetflixResult.withError(item.errorCode ?: -8001, "Player $playerId not found")
        return NetflixResult.withData(SocialPlayer(playerId, null, SocialRelationship.NONE, presence.status))
    }

    suspend fun playerIdByHandle(handle: String) = client.playerByHandle(handle)

    /** The players the server recommends the current player befriend. */
    suspend fun recommendedFriends(): NetflixResult<List<SocialPlayer>> {
        val me = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        return toSocialPlayersResult(client.recommendedFriends(me))
    }

    /** The stored players in one relationship; nothing while no player is selected. */
    fun playersFlow(relationship: SocialRelationship): Flow<List<SocialPlayer>> =
        userAgent.currentPlayerId?.let { db.getSocialPlayersFlow(it, relationship) } ?: emptyFlow()

    /** Who sees the current player's presence of this type ("ONLINE_PRESENCE", "GAME_PRESENCE"). */
    suspend fun presenceSetting(typeName: String): NetflixResult<Closed> {
        val me = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        val result = client.presenceSetting(me, typeName)
        val id = result.data?.id ?: return NetflixResult.withError(result.error ?: com.netflix.games.Error(-1))
        return NetflixResult.withData(Closed.diff(id))
    }

    /** Sets it through the privacy mutation, which the server applies to the signed-in player. */
    suspend fun setPresenceSetting(typeName: String, presence: Closed): NetflixResult<SocialOperationResult> {
        userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        return SystemMetricsLoggerDelegate(client.graph, typeName, presence).CompositeMetrics()
    }

    private suspend fun act(
        playerId: String,
        action: suspend (String) -> NetflixResult<SocialOperationResult>,
    ): NetflixResult<SocialOperationResult> {
        val me = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        val result = action(me)
        if (result.error == null) {
            refresh(me)
        }
        return result
    }

    /** Re-reads each of the player's server lists into the store, outgoing invites first. */
    private suspend fun refresh(me: String) = withContext(Dispatchers.IO) {
        for (list in listOf(
            SocialRelationship.OUTGOING_INVITE,
            SocialRelationship.INCOMING_INVITE,
            SocialRelationship.CONNECTED,
            SocialRelationship.BLOCKED,
        )) {
            client.getPlayers(me, list).data?.let { db.insertServerList(me, it, list) }
        }
    }
}
