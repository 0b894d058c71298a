/*
 * The social service's support for the signed-in player of one user agent: the feature switches
 * (connections for friends and presence, mutePlayers for blocking and reporting), the per-profile
 * social store, the server client and the event relay that tells the game's handlers. It also
 * carries the relationship actions the social panels take (invite, accept, block, unblock): each
 * goes to the server, then the player's lists are re-read so the store and the handlers follow.
 * Once listening to the real-time channel, the server's pushed social events update the store too.
 * It is also the social UI agent (SocialUiAgentImpl): it follows connectivity (lists re-read when the
 * network returns), re-prepares on a profile change (lists and the game presence setting read
 * again, the store put on the new player, an open web panel loaded again for them), keeps the
 * player's game presence setting and the web panel client of the open social screen.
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
import com.netflix.games.social.ui.agent.ConnectionStatusCollector
import com.netflix.games.social.ui.agent.updateGamePresence
import com.netflix.games.social.ui.agent.setupSocialWebview
import com.netflix.games.social.ui.SocialUiMode
import com.netflix.games.social.ui.bridge.BridgeStatus
import com.netflix.games.social.ui.bridge.SocialWebController
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.connectivity.status.ConnectionStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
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
    val uiMode: SocialUiMode = SocialUiMode.WEBVIEW,
) : SocialSupport, SocialEventFlags, CoroutineScope {
    /** The agent's own work (profile-change setups, the connectivity listener) runs here, off the main thread. */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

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

    /** Feeds connectivity changes to the agent, in its own scope. */
    fun listenTo(statuses: Flow<ConnectionStatus>): Job = launch { statuses.collect(ConnectionStatusCollector(this@SocialSupportImpl, userAgent)) }

    @Volatile
    private var connected = false

    /** Whether the device has a network, as connectivity last said. */
    val isConnected: Boolean get() = connected

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    /** Who sees the player's game presence, as last read or set; null before the first prepare. */
    @Volatile
    var gamePresence: Closed? = null
        private set

    fun savePresence(presence: Closed) {
        gamePresence = presence
    }

    /** Sets who sees the player's game presence; kept here once the server took it. */
    suspend fun updateGamePresence(presence: Closed): NetflixResult<SocialOperationResult> = updateGamePresence(this, userAgent, presence)

    val currentProfile: UserProfile? get() = userAgent.currentProfile

    /** Readies the agent for the current player: the server lists and the game presence setting are read again. */
    suspend fun prepare(reason: String) {
        Log.d(TAG, "prepare: $reason")
        val me = userAgent.currentPlayerId ?: return
        refresh(me)
        presenceSetting(GAME_PRESENCE).data?.let { savePresence(it) }
    }

    /** The social store as the agent keeps it for the current player. */
    val socialState = SocialState()

    inner class SocialState {
        /** Re-reads the current player's lists from the server; the store follows the changes. */
        suspend fun refresh() {
            userAgent.currentPlayerId?.let { this@SocialSupportImpl.refresh(it) }
        }

        /** Puts the store on [profile]'s player: the last player's state goes, this one's stored lists come in. */
        suspend fun update(profile: UserProfile?) {
            store.clear()
            val me = profile?.ucid ?: return
            store.load(withContext(Dispatchers.IO) { db.getAllEntries(me) })
        }

        fun clear() = store.clear()
    }

    /** The web panel client of the open social screen; null while none is open. */
    @Volatile
    var webClient: SocialWebController? = null

    /** What the web page is set up with: the signed-in player it acts for. */
    val webClientConfig: String? get() = userAgent.currentPlayerId

    /** True when the web page is up and set up for the current player. */
    val isWebClientReady: Boolean
        get() = webClient?.let { it.status().value == BridgeStatus.READY && it.playerId == webClientConfig } ?: false

    /** Sets the web panel up for the current player, on the main thread the WebView needs. */
    suspend fun setupSocialWebView() = withContext(Dispatchers.Main) { setupSocialWebview(this@SocialSupportImpl) }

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

    private companion object {
        const val TAG = "nf_socialUiAgentImpl"
        const val GAME_PRESENCE = "GAME_PRESENCE"
    }
}
