/*
 * Coordinates a game session's social features from the user agent, API config, feature flags and
 * UI experience handed in by doInit, driving network calls, a local social database and an
 * optional singleton web view. Friend, block and presence operations pass through withUserAgent,
 * which waits for the agent to be ready, then through performSocialOperation, which patches the
 * cached entry and republishes all entries to the shared state store. Loader classes are built
 * fresh for each fetch, observe or refresh call and all share one database and one network client.
 * Bridge status from the web view drives bridgeReady and another publish of entries. doInit must
 * run first; before it, most calls return empty results or error -3.
 */
package com.netflix.games.social.ui.agent

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.api.NetflixApi
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.social.SocialEntriesLogger
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.SocialSessionInfo
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.DefaultSocialNetworkClient
import com.netflix.games.social.network.SocialNetworkClient
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.notification.SocialNotification
import com.netflix.games.social.state.DefaultSocialStateStore
import com.netflix.games.social.state.SocialStateStore
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.SocialUiAgent
import com.netflix.games.social.ui.SocialUiExperience
import com.netflix.games.social.ui.SocialUiState
import com.netflix.games.social.ui.models.SocialInvite
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.webview.BridgeStatus
import com.netflix.games.social.ui.webview.SingletonSocialWebView
import com.netflix.games.social.ui.webview.SocialWebView
import com.netflix.games.social.usecase.BlockedPlayersLoader
import com.netflix.games.social.usecase.FriendRequestsLoader
import com.netflix.games.social.usecase.FriendsLoader
import com.netflix.games.social.usecase.NotificationSyncer
import com.netflix.games.social.usecase.PlayerEntryUpdater
import com.netflix.games.social.usecase.PlayerProfileLoader
import com.netflix.games.social.usecase.RecentPlayersLoader
import com.netflix.games.social.usecase.SuggestedPlayersLoader
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.TaggedLogger
import com.netflix.mediaclient.service.awaitAgentReady
import com.netflix.mediaclient.service.config.ApiConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.cloudsave.config.ClientIdProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so every bare launch below runs on ioContext unless a context is
 * passed explicitly; mainContext is used only where web view work is launched.
 */
internal class SocialUiAgentImpl(
    private val context: Context,
    private val netflixApi: NetflixApi,
    private val ioContext: CoroutineContext = Dispatchers.IO,
    private val mainContext: CoroutineContext = Dispatchers.Main,
) : SocialSessionInfo,
    SocialUiAgent,
    SocialAgentHost,
    CoroutineScope {

    /**
     * With the default Dispatchers.IO this context holds no Job, so coroutines launched here have
     * no common parent and are not cancelled together; the explicit this.coroutineContext in
     * handleOperationResult refers to this property.
     */
    override val coroutineContext: CoroutineContext
        get() = ioContext

    private var userStateChanged: Boolean = false
    /**
     * Holds the single bridge-status collector; observeBridgeStatus cancels it before starting
     * another, so repeated web view setups never stack collectors.
     */
    private var bridgeStatusJob: Job? = null
    /**
     * Null until doInit or setSocialFeatureFlags runs; the is*Enabled checks treat null as
     * disabled.
     */
    private var featureFlags: SocialFeatureFlags? = null
    private var socialUiExperience: SocialUiExperience? = null
    private var userLoggedIn: Boolean = false
    private lateinit var socialLifecycle: SocialLifecycle
    private var userAgent: UserAgent? = null
    /**
     * Set true only on READY_FOR_INIT and reset on ERROR or NONE; setupWebView skips loading while
     * it is true, so a ready bridge is not reloaded.
     */
    private var bridgeReady: Boolean = false
    /**
     * Last presence returned by fetchGamePresence or accepted by updateGamePresence;
     * getGamePresence returns it without a network call.
     */
    private var gamePresence: Closed? = null
    /**
     * Registered with the user agent at most once; a non-null value stops later doInit calls from
     * adding another listener.
     */
    private var userStatusListener: UserStatusListener? = null
    private var socialWebView: SocialWebView? = null
    private var apiConfig: ApiConfig? = null
    /**
     * Becomes true at the end of the first doInit with a logged-in user; later calls only refresh
     * the stored fields and never re-attach the bridge.
     */
    private var initialized: Boolean = false

    private val socialState: SocialStateStore = DefaultSocialStateStore(netflixApi)

    private val eventDispatcher = SocialEventDispatcher(socialState, this)

    /**
     * The lambda reads apiConfig each time it is invoked, so it yields null until doInit stores a
     * config and afterwards follows that config's current game.
     */
    private val socialDatabase = SocialDatabaseManager(context, eventDispatcher) {
        apiConfig?.fetchCurrentGame()?.gameId()
    }

    private val socialBridge: SocialBridge = DefaultSocialBridge(context)

    private var uiState = SocialUiState()

    /**
     * Runs inside the bridge-status job; launch here uses this class's scope, so the publish after
     * READY_FOR_INIT runs on ioContext and does not hold up collection of the next status.
     */
    private val bridgeStatusCollector = object : FlowCollector<BridgeStatus> {
        override suspend fun emit(value: BridgeStatus) {
            Log.d(TAG, "socialBridgeStatus: $value")
            when (value) {
                BridgeStatus.READY_FOR_INIT -> {
                    bridgeReady = true
                    launch {
                        publishPlayerEntries()
                    }
                }
                // Dropping bridgeReady on ERROR or NONE lets the next setupWebView call load the
                // page again.
                BridgeStatus.ERROR -> bridgeReady = false
                BridgeStatus.NONE -> bridgeReady = false
                BridgeStatus.LOADING, BridgeStatus.READY -> Unit
            }
        }
    }

    private val socialNetwork: SocialNetworkClient = DefaultSocialNetworkClient()
    /**
     * Event names handed to socialLifecycle.dispatch on first init and on each profile change.
     */
    private val profileChangeEvent = "onProfileChange"
    private val initEvent = "onInit"
    /**
     * Guards refreshSocial and is held for one whole refresh pass at a time.
     */
    private val refreshMutex = Mutex()

    /**
     * Stores the supplied agent, config, flags and UI state on every call, even for a logged-out
     * user, but attaches the bridge, builds the lifecycle and starts network work only on the
     * first call with a logged-in user. Example: a first call with isUserLoggedIn false only saves
     * the fields; a later call with true then performs the full setup.
     */
    fun doInit(
        reason: String,
        userAgent: UserAgent,
        isUserLoggedIn: Boolean,
        socialExperienceFlag: SocialUiExperience,
        apiConfig: ApiConfig,
        featureFlags: SocialFeatureFlags,
        uiStateProvider: SocialUiState,
    ) {
        Log.d(
            TAG,
            "doInit reason: $reason $isUserLoggedIn " + "init already done: $initialized",
        )

        this.userAgent = userAgent
        this.apiConfig = apiConfig
        // Runs before the login check, so a WEBVIEW experience starts fetching the singleton web
        // view and calling setupWebView on the main scope even when the user is logged out.
        setSocialUiExperience(socialExperienceFlag)
        setSocialFeatureFlags(featureFlags)
        uiState = uiStateProvider
        userLoggedIn = isUserLoggedIn
        if (isUserLoggedIn && !initialized) {
            socialBridge.attach(userAgent, socialDatabase, this)
            // Assigned in this branch before the listener below is created, so the listener's
            // dispatch always finds it initialized.
            socialLifecycle = DefaultSocialLifecycle(userAgent, socialBridge)

            if (SocialUiExperience.WEBVIEW == socialExperienceFlag) {
                MainScope().launch {
                    socialWebView = SingletonSocialWebView.getInstance(context.applicationContext)
                }
            }

            // The immediate refresh, init event and web view setup happen only when the profile is
            // already activated; otherwise the profile-change listener re-runs setupWebView later.
            if (userAgent.isCurrentProfileActivated()) {
                socialNetwork.setGraphQlClient(
                    userAgent.getGraphQlClient(),
                )
                // Runs on ioContext and returns without work if another refresh already holds the
                // mutex.
                launch {
                    refreshSocial("init")
                }
                socialLifecycle.dispatch(initEvent)
                Log.d(TAG, "current profile activated: setup social webview it'll init singleton webview")

                launch(mainContext) {
                    setupWebView()
                }
            }

            // Publishes the cached entries once the agent reports ready, whether or not the
            // profile is activated, so the state store receives what the database already holds.
            launch {
                awaitAgentReady(userAgent)
                publishPlayerEntries()
            }

            // The GraphQL client is set here as well, so it is in place even when the
            // activated-profile branch above was skipped.
            if (this.userStatusListener == null) {
                socialNetwork.setGraphQlClient(
                    userAgent.getGraphQlClient(),
                )
                Log.d(TAG, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn()}")
                val listener = object : UserStatusListener {
                    // Only dispatches the event and re-runs web view setup; social data is not
                    // refreshed from this callback.
                    override fun onProfileChanged() {
                        userStateChanged = true
                        socialLifecycle.dispatch(profileChangeEvent)
                        launch(mainContext) {
                            setupWebView()
                        }
                    }
                }
                userAgent.addListener(listener)
                userStatusListener = listener
            } else {
                Log.d(TAG, "userAgent state listener already registered, ignore.")
            }

            // Fetches presence types in the background; gamePresence changes only when a
            // GAME_PRESENCE entry with a presence is found.
            launch {
                fetchGamePresence()
            }
            initialized = true
        } else {
            Log.d(TAG, "Social features are disabled")
        }

        Log.d(TAG, "doInit done")
    }

    /**
     * Restarts collection of the current web view's bridge status; if socialWebView is null the
     * new job ends at once and nothing is collected.
     */
    private fun observeBridgeStatus() {
        bridgeStatusJob?.cancel()
        // Dispatchers.Default replaces the ioContext dispatcher for this job only.
        bridgeStatusJob = launch(Dispatchers.Default) {
            socialWebView?.bridgeStatus()?.collect(bridgeStatusCollector)
        }
    }

    override fun getCurrentProfileGuid(): String? = userAgent?.getCurrentProfileGuid()

    fun isUserLoggedIn(): Boolean = userLoggedIn

    override fun isFriendsEnabled(): Boolean {
        // Each of these checks yields false while no flags are stored or when the flag group
        // itself is null.
        return featureFlags?.friends()?.isEnabled() ?: false
    }
    override fun isNotificationsEnabled(): Boolean {
        return featureFlags?.notifications()?.isEnabled() ?: false
    }
    override fun isPresenceEnabled(): Boolean {
        return featureFlags?.presence()?.isEnabled() ?: false
    }
    override fun isInvitesEnabled(): Boolean {
        return featureFlags?.invites()?.isEnabled() ?: false
    }

    fun currentFeatureFlags(): SocialFeatureFlags {
        // Returns a default-constructed set when none is stored, without saving it.
        return featureFlags ?: SocialFeatureFlags()
    }

    /**
     * Switching to WEBVIEW obtains the application-wide singleton and runs setupWebView on the
     * main thread; any other value releases the singleton and clears the reference. Both paths are
     * posted through MainScope, so socialWebView changes after this method returns.
     */
    fun setSocialUiExperience(experience: SocialUiExperience) {
        Log.d((DiscoveryClImpl.logger as TaggedLogger).getLogTag(), "setSocialUiExperience: $experience")
        this.socialUiExperience = experience
        if (SocialUiExperience.WEBVIEW == experience) {
            MainScope().launch {
                socialWebView = SingletonSocialWebView.getInstance(context.applicationContext)
                setupWebView()
            }
            return
        }
        MainScope().launch {
            (socialWebView as? SingletonSocialWebView)?.release()
            socialWebView = null
        }
    }

    fun setSocialFeatureFlags(featureFlags: SocialFeatureFlags) {
        Log.d((DiscoveryClImpl.logger as TaggedLogger).getLogTag(), "setSocialFeatureFlags: $featureFlags")
        this.featureFlags = featureFlags
    }

    /**
     * Runs the remote action with the agent's GraphQL client and hands the result to
     * handleOperationResult, where the local cache and published state are updated; each friend,
     * request and block operation below supplies an action and a matching database patch.
     */
    private suspend fun performSocialOperation(
        targetPlayerId: String,
        agent: UserAgent,
        action: suspend (GraphQlClient, String) -> NetflixResult<SocialOperationResult>,
        cacheUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit,
    ): NetflixResult<SocialOperationResult> {
        val graphQlClient = agent.getGraphQlClient()
        val result = action(graphQlClient, targetPlayerId)
        return handleOperationResult(result, targetPlayerId, agent, cacheUpdate)
    }

    /**
     * Example: acceptFriendRequest succeeds remotely (data present) and the player id is known,
     * but updater.update returns an error; the stored entry then goes to markFriend on ioContext.
     * If the remote call failed, data is null and the database is left alone, yet
     * publishPlayerEntries still runs. The original result is returned whatever happened locally.
     */
    private suspend fun handleOperationResult(
        result: NetflixResult<SocialOperationResult>,
        targetPlayerId: String,
        agent: UserAgent,
        cacheUpdate: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit,
    ): NetflixResult<SocialOperationResult> {
        // The current player id is looked up only when the remote call returned data.
        val currentPlayerId = if (result.getData() != null) agent.getCurrentPlayerId() else null

        if (currentPlayerId != null) {
            val updater = PlayerEntryUpdater(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
            )

            // The updater reads the userAgent field; after withUserAgent that is the same object
            // as agent.
            val updateResult = updater.update(targetPlayerId)

            // The local entry is only patched when the remote entry update failed
            if (updateResult.getError() != null) {
                // A null entry means nothing is cached for this pair, so no patch is applied.
                val entry = socialDatabase.getSocialPlayerEntry(currentPlayerId, targetPlayerId)

                entry?.let {
                    // this.coroutineContext is the class property, so the patch runs on ioContext
                    // rather than the caller's context.
                    withContext(this.coroutineContext) {
                        cacheUpdate(socialDatabase, it)
                    }
                }
            }
        }

        // Runs after every operation, success or failure, so observers of the state store see the
        // latest database contents.
        publishPlayerEntries()
        return result
    }

    override suspend fun sendFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.sendFriendRequest(targetPlayerId) },
                { database, entry -> database.markFriendRequestSent(entry) },
            )
        }
    }

    override suspend fun acceptFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.acceptFriendRequest(targetPlayerId) },
                { database, entry -> database.markFriend(entry) },
            )
        }
    }

    override suspend fun declineFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.declineFriendRequest(targetPlayerId) },
                { database, entry -> database.removeFriendRequest(entry) },
            )
        }
    }

    /**
     * Unlike the friend operations this bypasses performSocialOperation, so no database patch and
     * no publish follow an invite; gameId is read before the readiness wait and is null when no
     * config or current game is available.
     */
    override suspend fun sendInvite(invite: SocialInvite): NetflixResult<SocialOperationResult> {
        val gameId = apiConfig?.fetchCurrentGame()?.gameId()?.toString()
        return withUserAgent { agent ->
            agent.getGraphQlClient().sendInvite(invite, gameId)
        }
    }

    override suspend fun cancelFriendRequest(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.cancelFriendRequest(targetPlayerId) },
                { database, entry -> database.removeFriendRequest(entry) },
            )
        }
    }

    override suspend fun removeFriend(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.removeFriend(targetPlayerId) },
                { database, entry -> database.removeFriend(entry) },
            )
        }
    }

    override suspend fun blockPlayer(playerId: String): NetflixResult<SocialOperationResult> {
        return withUserAgent { agent ->
            performSocialOperation(
                playerId,
                agent,
                { client, targetPlayerId -> client.blockPlayer(targetPlayerId) },
                { database, entry -> database.markBlocked(entry) },
            )
        }
    }

    /**
     * findPlayer, fetchPlayer and getPlayer build a PlayerProfileLoader the same way;
     * withUserAgent contributes its readiness wait and its -3 error when no player is available.
     */
    override suspend fun findPlayer(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            PlayerProfileLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                netflixApi,
            ).fetch(playerId)
        }
    }

    /**
     * Waits for the agent, then returns an empty list when there is no player or the database
     * returns null.
     */
    suspend fun getNotifications(): List<SocialNotification> {
        val playerId = currentPlayerId() ?: return emptyList()
        return socialDatabase.getNotifications(playerId) ?: emptyList()
    }

    fun notificationsFlow(): Flow<List<SocialNotification>> {
        // Unlike currentPlayerId this does not wait for the agent to be ready, so an agent without
        // a player yet gives an empty flow that never updates.
        val playerId = userAgent?.getCurrentPlayerId()
        return playerId?.let { socialDatabase.getNotificationsFlow(it) } ?: emptyFlow()
    }

    /**
     * After marking the given notifications it syncs every unacknowledged notification stored for
     * the player, not only the ones passed in; an empty backlog ends the call before any syncer is
     * built.
     */
    override suspend fun markNotified(notifications: List<SocialNotification>) {
        val playerId = currentPlayerId() ?: return
        socialDatabase.setNotified(playerId, notifications)

        val unsynced = socialDatabase.getUnacknowledgedNotifications(playerId)
        if (unsynced.isEmpty()) {
            Log.d(TAG, "No unacknowledged notifications found to be synced")
            return
        }

        Log.d(
            TAG,
            "Found ${unsynced.size} unacknowledged notifications that need to be synced",
        )

        val syncer = NotificationSyncer(
            socialDatabase,
            socialNetwork,
        )
        syncer.sync(unsynced)
    }

    override fun getGamePresence(): Closed? = gamePresence
    fun getSocialUiExperience(): SocialUiExperience = socialUiExperience ?: SocialUiExperience.NONE

    /**
     * Example: types [A, GAME_PRESENCE with presence P] cache P and return it as data. A list with
     * no GAME_PRESENCE entry, or one whose presence is null, falls through: the network error is
     * returned if there was one, otherwise error -1. gamePresence keeps its old value on any
     * failure.
     */
    override suspend fun fetchGamePresence(): NetflixResult<Closed> {
        val presenceResult = socialNetwork.fetchPresenceTypes()

        presenceResult.getData()?.let { presenceTypes ->
            val gamePresenceType = presenceTypes.firstOrNull { it?.typeName() == "GAME_PRESENCE" }
            val presence = gamePresenceType?.presence()
            presence?.also { gamePresence = it }?.let { return NetflixResult.withData(it) }
        }

        presenceResult.getError()?.let { return NetflixResult.withError(it) }

        return NetflixResult.withError(-1)
    }

    override suspend fun updateGamePresence(
        presence: Closed,
    ): NetflixResult<SocialOperationResult> {
        // The cache changes only when the remote update reports no error, so a failed update
        // leaves the earlier presence in place.
        return withUserAgent { agent ->
            val result = agent.getGraphQlClient().updateGamePresence(presence)
            if (result.getError() == null) {
                gamePresence = presence
            }
            result
        }
    }

    /**
     * Reads the userAgent field when the flow is collected, not when it is built, so a flow built
     * before doInit still finds the agent if collected afterwards. With no agent the result
     * completes without emitting; otherwise it emits everything the loader's observe flow emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeForCurrentUser(
        playersFlow: (UserAgent) -> Flow<List<SocialPlayer>>,
    ): Flow<List<SocialPlayer>> {
        return flow { emit(userAgent) }
            .flatMapConcat { agent ->
                if (agent == null) emptyFlow() else playersFlow(agent)
            }
    }

    override fun observeFriends(): Flow<List<SocialPlayer>> {
        return observeForCurrentUser { agent -> friendsFlow(agent) }
    }

    private fun friendsFlow(
        agent: UserAgent,
    ): Flow<List<SocialPlayer>> {
        // A new loader is created for every subscription, sharing the same database and network
        // client as all other loaders.
        return FriendsLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            ClientIdProvider.clientId(),
            netflixApi,
        ).observe()
    }

    override fun observeBlockedPlayers(): Flow<List<SocialPlayer>> {
        return observeForCurrentUser { agent -> blockedPlayersFlow(agent) }
    }

    private fun blockedPlayersFlow(
        agent: UserAgent,
    ): Flow<List<SocialPlayer>> {
        return BlockedPlayersLoader(
            userAgent,
            socialDatabase,
            socialNetwork,
            netflixApi,
        ).observe()
    }

    override fun observeSuggestedPlayers(): Flow<List<SocialPlayer>> {
        return observeForCurrentUser { agent -> suggestedPlayersFlow(agent) }
    }

    private fun suggestedPlayersFlow(
        agent: UserAgent,
    ): Flow<List<SocialPlayer>> {
        return SuggestedPlayersLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            ClientIdProvider.clientId(),
            netflixApi,
        ).observe()
    }

    override fun observeFriendRequests(): Flow<List<SocialPlayer>> {
        return observeForCurrentUser { agent -> friendRequestsFlow(agent) }
    }

    private fun friendRequestsFlow(
        agent: UserAgent,
    ): Flow<List<SocialPlayer>> {
        return FriendRequestsLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            netflixApi,
        ).observe()
    }

    /**
     * Fetch calls build a fresh loader per call and return its result directly; only the readiness
     * wait and the -3 error come from withUserAgent.
     */
    override suspend fun fetchFriends(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            FriendsLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                ClientIdProvider.clientId(),
                netflixApi,
            ).fetch()
        }
    }

    override suspend fun fetchPlayer(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            val loader = PlayerProfileLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                netflixApi,
            )
            loader.fetch(playerId)
        }
    }

    override suspend fun fetchSuggestedPlayers(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            SuggestedPlayersLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                ClientIdProvider.clientId(),
                netflixApi,
            ).fetch()
        }
    }

    override suspend fun fetchFriendRequests(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            FriendRequestsLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                netflixApi,
            ).fetch()
        }
    }

    override suspend fun fetchBlockedPlayers(): NetflixResult<List<SocialPlayer>> {
        return withUserAgent {
            BlockedPlayersLoader(
                userAgent,
                socialDatabase,
                socialNetwork,
                netflixApi,
            ).fetch()
        }
    }

    override suspend fun refreshFriendRequests() {
        // Waits for the agent and returns silently when no player id is available; the refresh
        // methods below follow the same pattern for their own loaders.
        currentPlayerId() ?: return
        val loader = FriendRequestsLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            netflixApi,
        )

        loader.refresh()
    }

    suspend fun refreshRecentPlayers() {
        currentPlayerId() ?: return
        val loader = RecentPlayersLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            netflixApi,
        )

        loader.refresh()
    }

    suspend fun refreshFriends() {
        currentPlayerId() ?: return
        val loader = FriendsLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            ClientIdProvider.clientId(),
            netflixApi,
        )

        loader.refresh()
    }

    override suspend fun refreshSuggestedPlayers() {
        currentPlayerId() ?: return
        val loader = SuggestedPlayersLoader(
            context,
            userAgent,
            socialDatabase,
            socialNetwork,
            ClientIdProvider.clientId(),
            netflixApi,
        )

        loader.refresh()
    }

    /**
     * A call that finds the mutex held returns at once instead of waiting, so overlapping triggers
     * fold into the refresh already running. Inside the lock the four refreshes run one after
     * another in a fixed order, and the database contents are printed for the current profile
     * afterwards.
     */
    suspend fun refreshSocial(reason: String) {
        if (refreshMutex.isLocked) {
            Log.d(TAG, "Social already refreshing, ignore. - reason: $reason")
            return
        }
        Log.d(TAG, "Refresh social - reason $reason")

        refreshMutex.withLock {
            // currentPlayerId awaits agent readiness while the lock is held, so requests arriving
            // during that wait are skipped by the isLocked check.
            if (currentPlayerId() != null) {
                refreshFriends()
                refreshFriendRequests()
                refreshSuggestedPlayers()
                refreshRecentPlayers()
                val profile: UserProfile? = userAgent?.getCurrentProfile()
                socialDatabase.printDb(profile)
            }
        }
    }

    override fun addSocialEventHandler(handler: SocialEventHandler) {
        eventDispatcher.addHandler(handler)
    }

    override fun removeSocialEventHandler(handler: SocialEventHandler) {
        eventDispatcher.removeHandler(handler)
    }

    override fun getSocialDbService(): SocialDbServiceApi = socialDatabase

    override fun getSocialNetworkClient(): SocialNetworkClient = socialNetwork

    /**
     * Needs both the profile GUID and the player id; if either is missing nothing is published.
     * Otherwise every stored entry for the player is handed to the state store under that profile
     * GUID and then logged.
     */
    private suspend fun publishPlayerEntries() {
        val profileGuid = userAgent?.getCurrentProfileGuid() ?: return
        val currentPlayerId = userAgent?.getCurrentPlayerId() ?: return
        val entries = socialDatabase.getAllEntries(currentPlayerId)
        socialState.updateEntries(
            profileGuid,
            entries,
        )
        SocialEntriesLogger.logEntries(
            entries,
            currentPlayerId,
            "socialUiAgentImpl",
        )
    }

    /**
     * Fails with error -3 when there is no agent or no current player; once currentPlayerId has
     * returned a value, the agent read from the field is the one it used.
     */
    private suspend fun <T> withUserAgent(action: suspend (UserAgent) -> NetflixResult<T>): NetflixResult<T> {
        currentPlayerId() ?: return NetflixResult.withError(-3)
        val agent = userAgent!!
        return action(agent)
    }

    /**
     * Suspends until the agent is ready, so every caller waits too; returns null at once if doInit
     * has not stored an agent.
     */
    private suspend fun currentPlayerId(): String? {
        val agent = userAgent ?: return null
        // Wait for the user agent before resolving player info
        awaitAgentReady(agent)
        return agent.getCurrentPlayerId()
    }

    override suspend fun getPlayer(playerId: String): NetflixResult<SocialPlayer> {
        return withUserAgent {
            PlayerProfileLoader(
                context,
                userAgent,
                socialDatabase,
                socialNetwork,
                netflixApi,
            ).fetch(playerId)
        }
    }

    /**
     * Does nothing unless the experience is WEBVIEW. With an activated profile it restarts the
     * bridge observer and, only while the bridge is not ready, loads the page with the stored
     * uiState on mainContext; a failure during load is logged through the handler instead of
     * propagating.
     */
    private fun setupWebView() {
        if (socialUiExperience == SocialUiExperience.WEBVIEW) {
            val agent = userAgent
            if (agent != null && agent.isCurrentProfileActivated()) {
                // Profile is activated, proceed with WebView setup
                observeBridgeStatus()
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    Log.d(TAG, "WebView setup failed: $throwable")
                }
                launch(exceptionHandler + mainContext) {
                    if (!bridgeReady) {
                        socialWebView?.load(uiState)
                    }
                }
            } else {
                // Profile not yet activated, defer WebView setup until activation
                Log.d(TAG, "Profile not activated yet, deferring WebView setup")
            }
        }
    }

    companion object {
        private const val TAG = "nf_socialUiAgentImpl"
    }
}
