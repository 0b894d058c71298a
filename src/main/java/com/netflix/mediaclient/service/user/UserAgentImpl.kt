/*
 * Keeps the signed-in state of the current user and account, and carries it through sign-up,
 * login, SSO, guest claim, profile selection and logout. Storage, the config values and the game
 * life-cycle helper are built in onAttach, and the SSO token store is built in doInit. doInit then
 * picks a start-up initializer from the saved profile id and the MSL store. Every logout path runs
 * through checkShouldLogout and then doLogout, which clears local and MSL state and tells the
 * listeners in stateListeners. Login and sign-up entry points stamp the logout-serviced time,
 * reset the saved logout state and clear logoutInProgress so that a later logout can run.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.GameTime
import com.netflix.games.player.access.GameAccessLoginResponse
import com.netflix.games.player.access.GameAccessLoginStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.diagnostics.DiagnosticsReporter
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.PlatformAgentBase
import com.netflix.mediaclient.service.UserStateTracker
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.initialization.CompositeLogoutListener
import com.netflix.mediaclient.service.user.initialization.MslKnownUserInitializer
import com.netflix.mediaclient.service.user.initialization.MslUnknownUserInitializer
import com.netflix.mediaclient.service.user.initialization.NonMemberInitializer
import com.netflix.mediaclient.service.user.initialization.UserStateInitializer
import com.netflix.mediaclient.service.user.request.ClaimGuestAccountRequest
import com.netflix.mediaclient.service.user.request.LogoutRequest
import com.netflix.mediaclient.service.user.request.SignupNavigateBackRequest
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.offline.OfflineTokenAgent
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.SetHandleResultCode
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * NGP mobile gaming user agent.
 *
 * The class is responsible for maintenance of user session state, provide account data and profile
 * from it.
 */
class UserAgentImpl(
    platformClientContext: PlatformClientContext,
    platformInfoTokenList: List<String>,
    clogger: ClLogger,
) :
    PlatformAgentBase(
        platformClientContext,
        platformInfoTokenList,
        clogger
    ),
    UserAgent, CompositeLogoutListener, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    companion object {
        private const val TAG = "nf_userAgent"
    }

    /**
     * Result of checkShouldLogout. A true shouldLogout tells the caller to stop without logging
     * out, and status is then the value to return. A false shouldLogout always comes with a null
     * status.
     */
    private data class ShouldLogoutWithStatus(
        val shouldLogout: Boolean,
        val status: Status?,
    )

    /**
     * Built in onAttach and cleared nowhere. The configuration getters use it with !!, so they
     * need onAttach to have run first.
     */
    private var gameLifeCycleManager: GameLifeCycleManager? = null

    /**
     * Assigned once in onAttach. Nearly every getter reads through it, so reading any of them
     * before onAttach throws on the uninitialized lateinit.
     */
    lateinit var userAgentStorage: UserAgentStorage
        private set

    /**
     * Read from the ConfigurationAgent in onAttach. Only shouldShowProfileGateOrMenu uses it.
     */
    private lateinit var profileGateConfig: ProfileGateConfig

    /**
     * Assigned in doInit, not onAttach. requestMslLogout and performClientLogout delete the token
     * through it, so they need doInit to have run.
     */
    lateinit var ssoTokenStore: SsoTokenStore
        private set

    /** Set when the user data should be deleted once. */
    private var deleteUserDataPending: Boolean = false

    /**
     * Posts login and logout notifications to the main looper through UserStatusNotifier, whatever
     * thread the triggering call ran on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A concurrent key set, so listeners can be added or removed while a notification loop is
     * iterating it. Adding the same listener twice keeps one entry.
     */
    val stateListeners: MutableSet<UserStatusListener> =
        ConcurrentHashMap.newKeySet<UserStatusListener>()

    private val agentName: String = "UserAgent"

    // A flag to indicate a logout is in progress
    private val logoutInProgress = AtomicBoolean(false)

    /**
     * Serializes performClientLogout, so two suspending logouts never run their backend request
     * and cleanup at the same time.
     */
    private val logoutMutex = Mutex()

    /**
     * The LoggingAgent is looked up on first use. The !! throws if the registry has none.
     */
    private val clientInstalledCallback: LoggingAgent by lazy {
        super.getAgentRegistry().getAgent(LoggingAgent::class.java)!!
    }

    @JvmField
    var performLogoutCallback: Lazy<MslAgent> = lazy {
        super.getAgentRegistry().getAgent(MslAgent::class.java)!!
    }

    /**
     * Resolved on first use in doInit, where its auth info seeds DiagnosticsReporter.
     */
    @JvmField
    var deviceAuthAgent: Lazy<DeviceAuthAgent> = lazy {
        super.getAgentRegistry().getAgent(DeviceAuthAgent::class.java)!!
    }

    /**
     * Returns the base class registry unchanged. The override only widens access for callers that
     * receive this agent, such as the request classes.
     */
    override fun getAgentRegistry(): AgentRegistry = super.getAgentRegistry()

    /**
     * Sets up the user state storage and the login configuration once the agent registry is
     * available.
     */
    override fun onAttach(serviceManager: AgentRegistry) {
        // The base attach must run first, so that getPlatformClientContext and getContext below
        // have their values.
        super.onAttach(serviceManager)
        // requireNotNull makes attach fail at once if the registry has no ConfigurationAgent,
        // instead of failing later when the profile gate is read.
        val configurationAgentInterface =
            requireNotNull(serviceManager.getAgent(ConfigurationAgent::class.java))
        profileGateConfig = configurationAgentInterface.getProfileGateConfig()

        this.userAgentStorage = UserAgentStorage(getPlatformClientContext(), mainHandler, serviceManager)

        val sessionBrowser = getContext()

        // Forces the MslAgent lazy to resolve here, so an absent MslAgent fails during attach.
        this.gameLifeCycleManager =
            GameLifeCycleManager(sessionBrowser, performLogoutCallback.value, this.userAgentStorage)
    }

    override fun onInitialized(status: Status) {
        Log.d(TAG, "Initialization was success: " + status.isSucceeded())
        // Reports the initializer's status to the base class whether it succeeded or failed. The
        // log line only records which one it was.
        initCompleted(status)
    }

    /** Figure out user state */
    @Throws(JSONException::class)
    override fun doInit() {
        // Created before storage is loaded, because the initializers started below may need the
        // SSO token store.
        this.ssoTokenStore = SsoTokenStore(getContext(), super.getAgentRegistry())
        DiagnosticsReporter.initialize(getContext(), deviceAuthAgent.value.getAuthInfo())
        // Loads the persisted user state. The profile id read next comes from it, so this call
        // must come first.
        this.userAgentStorage.load()
        val serviceManager = super.getAgentRegistry()
        val currentUserId = this.userAgentStorage.getCurrentProfileId()
        // An empty or null saved profile id means nobody was signed in. For example, after a
        // logout cleared storage the id is empty and the NonMemberInitializer path runs.
        val isAnonymous = StringUtils.isEmpty(currentUserId)
        Log.v(
            "nf_userAgent_init_factory",
            "Last know user: %s, user was signed in: %b",
            currentUserId,
            !isAnonymous,
        )

        val callback: UserStateInitializer =
            if (isAnonymous) {
                Log.d(
                    "nf_userAgent_init_factory",
                    "No profile ID, user is not logged in.",
                )
                UserStateTracker.setUserState("nonMember")
                NonMemberInitializer(serviceManager)
            } else {
                Log.d("nf_userAgent_init_factory", "User is most likely logged in.")
                Log.v(
                    "nf_userAgent_init_factory",
                    "Current profile ID: %s, user is logged in if it is not null.",
                    currentUserId,
                )
                // A saved profile that MSL still holds credentials for can be restored directly.
                // Otherwise MslUnknownUserInitializer gets the id, so it can recover that profile.
                if (serviceManager.getAgent(MslAgent::class.java).isKnownProfile(currentUserId)) {
                    UserStateTracker.setUserState("knownToMsl")
                    MslKnownUserInitializer(serviceManager)
                } else {
                    UserStateTracker.setUserState("notKnownToMsl")
                    MslUnknownUserInitializer(serviceManager, currentUserId)
                }
            }
        // The initializer calls back through this agent as its listener. Initialization completes
        // from there, not when this method returns.
        callback.start(this)
    }

    override fun onGamerAccessTokenRenewed(updatedGamerAccessToken: String?) {
        // A null or empty token is ignored, so the stored token is never cleared by this path.
        // Nothing happens when no profile is selected.
        if (StringUtils.isNotEmpty(updatedGamerAccessToken)) {
            val currentProfile = currentProfile
            if (currentProfile != null) {
                Log.i(
                    TAG,
                    "onGamerAccessTokenRenewed updating gamerAccessToken",
                )
                currentProfile.gamerAccessToken = updatedGamerAccessToken
                // Writes the profile back so the renewed token survives a restart, not only in the
                // in-memory object.
                userAgentStorage.updateProfile(currentProfile)
            }
        }
    }

    override fun signupRegistrationSubmit(
        email: String,
        signupRegistrationInput: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val context = getContext()
        // Stamps the logout-serviced time and resets the saved logout state before a new account
        // starts. The same three steps precede login and guest creation.
        PreferenceUtils.putLongPref(
            context,
            "pref_ngp_logout_serviced_time",
            GameTime.clock.now()
        )
        PreferenceUtils.resetLogoutState(context)
        // Clears any flag left by an earlier logout. Without this, checkShouldLogout would treat
        // the next logout as already in progress and skip it.
        logoutInProgress.set(false)
        SignupRegistrationRequest(
            this,
            performLogoutCallback.value,
            getClLogger()
            ).submit(email, signupRegistrationInput, callback)
    }

    override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) {
        val context = getContext()
        PreferenceUtils.putLongPref(
            context,
            "pref_ngp_logout_serviced_time",
            GameTime.clock.now()
        )
        PreferenceUtils.resetLogoutState(context)
        logoutInProgress.set(false)
        // Same reset sequence as registration. The guest request also gets the LoggingAgent held
        // in clientInstalledCallback.
        CreateGuestAccountRequest(this, performLogoutCallback.value, getClLogger(), clientInstalledCallback)
            .execute(callback)
    }

    override fun signupNavigateBack(
        currentFlowState: String,
        targetFlowState: String,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // Moves the sign-up flow from currentFlowState back to targetFlowState. No logout state is
        // reset here, because no new account is being created.
        SignupNavigateBackRequest(getContext(), getApiClient(), currentFlowState, targetFlowState, callback)
            .execute()
    }

    override fun signupReturningAccountContinue(
        targetFlowState: String,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // Continues an existing account's sign-up at targetFlowState. It uses the same agent, MSL
        // and logger wiring as the other sign-up requests.
        ReturningAccountContinueRequest(this, performLogoutCallback.value, getClLogger())
            .execute(targetFlowState, callback)
    }

    override fun signupAccountConfirm(
        targetFlowState: String,
        signupAccountConfirmInput: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        val collector = SignupAccountConfirmRequest(
            this,
            performLogoutCallback.value,
            getClLogger()
            )
        // submit is launched on the agent's own coroutine scope, so this method returns before the
        // confirm step finishes. The outcome reaches the caller only through callback.
        launch {
            collector.submit(targetFlowState, signupAccountConfirmInput, callback)
        }
    }

    override suspend fun claimGuestAccount(targetPlayerId: String?, claimAndLogin: Boolean):
        NetflixResult<String> {
        // The transfer type depends only on claimAndLogin. It is logged at start and again with
        // the completion event, so both events match.
        val transferType = PlayerTransferTracker.getTransferType(claimAndLogin)
        PlayerTransferTracker.logTransferStarted(transferType)
        // Readiness is captured before the claim, so a change from not-ready to ready can be
        // detected afterwards.
        val wasPlayerContextActive = isProfileReadyToUse
        val result = ClaimGuestAccountRequest(
            getContext(),
            getApiClient(),
            targetPlayerId,
            transferType
        ).execute()
        // A non-null data payload is treated as success. A failed result is returned unchanged,
        // with no storage update and no listener calls.
        if (result.getData() != null) {
            userAgentStorage.onGuestAccountClaimed(claimAndLogin)
            // Missing guest data or a missing current profile is logged as an empty string instead
            // of null.
            val userGuidProfileGuid = getGuestAccountData()?.id ?: ""
            val playerIdProvider = userAgentStorage.getCurrentProfile()?.ucid ?: ""
            PlayerTransferTracker.logTransferCompleted(
                userGuidProfileGuid,
                playerIdProvider,
                transferType,
                CommonStatus.OK
            )
            stateListeners.forEach { it.onPlayerTransfer() }
            // Only a change from not-ready to ready fires onProfileDownloadAttemptedOk, and that
            // call runs on the main dispatcher. A player who was already ready gets only
            // onPlayerTransfer.
            if (!wasPlayerContextActive && isProfileReadyToUse) {
                withContext(Dispatchers.Main) { stateListeners.forEach { it.onProfileDownloadAttemptedOk() } }
            }
        }
        return result
    }

    override fun storeGuestAuthCode(currentFlowState: String) {
        // Storage keeps the flow state with the guest auth code, for use in a later step of the
        // flow.
        userAgentStorage.storeGuestAuthCode(currentFlowState)
    }

    /**
     * Starts the SSO sign in and tells the caller which screen to show next.
     *
     * @return the screen to show and the status of the SSO sign in
     */
    override suspend fun startSsoFlow(): GameAccessLoginResponse {
        val context = getContext()
        PreferenceUtils.putLongPref(
            context,
            "pref_ngp_logout_serviced_time",
            GameTime.clock.now()
        )
        PreferenceUtils.resetLogoutState(context)
        logoutInProgress.set(false)
        // With SSO turned off in configuration, no request is made and the caller is told to show
        // the normal login screen, with an OK result.
        if (super.getAgentRegistry().getAgent(ConfigurationAgent::class.java)!!.isSsoDisabled()) {
            Log.i(TAG, "startSsoFlow sso flow disabled.")
            return GameAccessLoginResponse(
                status = GameAccessLoginStatus.SHOW_LOGIN_SCREEN,
                resultStatus = CommonStatus.OK,
                statusMsg = "SSO disabled"
            )
        }
        val status = SsoLoginRequest(
            this,
            performLogoutCallback.value,
            super.getAgentRegistry().getNgpStoreApi(),
            getClLogger()
        ).execute()
        Log.d(TAG, "onSsoLoginComplete $status")
        return if (status.isSucceeded()) {
            // Listeners hear of the login before the response is returned. The caller is sent to
            // the profile gate with the ssoTokenSignIn reason.
            UserStatusNotifier.notifyUserLoggedIn(mainHandler, stateListeners)
            GameAccessLoginResponse(
                status = GameAccessLoginStatus.SHOW_PROFILE_GATE,
                resultStatus = CommonStatus.OK,
                profileGateReason = ProfileGateReason.ssoTokenSignIn
            )
        } else {
            // A missing, failed or invalid SSO token is not an error to the user. For example,
            // CONSUME_SSO_TOKEN_INVALID gives SHOW_LOGIN_SCREEN with resultStatus OK and statusMsg
            // "CONSUME_SSO_TOKEN_INVALID". Any other failure gives SHOW_ERROR and carries the real
            // status.
            if (status.getStatusCode() == StatusCode.SIGNIN_NO_SSO_TOKEN ||
                status.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
                status.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_INVALID
            ) {
                GameAccessLoginResponse(
                    status = GameAccessLoginStatus.SHOW_LOGIN_SCREEN,
                    resultStatus = CommonStatus.OK,
                    statusMsg = status.getStatusCode().name
                )
            } else {
                GameAccessLoginResponse(
                    status = GameAccessLoginStatus.SHOW_ERROR,
                    resultStatus = status,
                    statusMsg = "SSO error"
                )
            }
        }
    }

    override suspend fun performSharedLogoutCheck(accountGuid: String): Boolean {
        // When shared logout is disabled or the user is a guest, the store is never read and the
        // answer is false.
        if (shouldSkipSharedLogout()) {
            Log.i(
                TAG,
                "performSharedLogoutCheck:: disabled"
            )
            return false
        }

        // Turns the store's read callback into a suspending result. The coroutine resumes once,
        // from onNgpStoreReadDone, with what isLogoutRequired decides for this account guid.
        return suspendCoroutine { c ->
            super.getAgentRegistry().getNgpStoreApi()
                .readLogoutStore(
                    object : NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
                        override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                            val res = UserAgentUtils.isLogoutRequired(
                                getContext(),
                                logoutStore,
                                accountGuid
                            )
                            // This log line runs whenever no logout is required, not only when the
                            // store was null.
                            if (!res) {
                                Log.i(
                                    TAG,
                                    "${getContext().packageName} onNgpStoreReadDone logoutStore is null",
                                )
                            }
                            c.resume(res)
                        }

                        // A null record, or one whose writer is this app's own package, is
                        // rejected. This keeps a logout written by this app from triggering a
                        // shared logout in itself.
                        override fun isResponseValid(store: NgpStoreApi.LogoutStoreBlob?): Boolean {
                            // ignore logout records written by this app
                            return (
                                null != store && getContext().packageName != store.getWriter()
                                )
                        }
                    })
        }
    }

    private fun shouldSkipSharedLogout(): Boolean {
        val ngpConfig =
            super.getAgentRegistry().getAgent(ConfigurationAgent::class.java)!!
        val isSharedLogoutDisabled = ngpConfig.isSharedLogoutDisabled()

        // if guest user, always return true
        val isGuest = userType == UserType.GUEST

        // Either condition alone is enough. For a guest with shared logout enabled, the result is
        // still true.
        return isSharedLogoutDisabled || isGuest
    }

    /**
     * Logs the user in with the given login parameters. On success the first non-kids profile may
     * be selected and a handle may be set automatically, as the parameters request.
     *
     * @see UserAgent.LoginResult
     */
    override suspend fun loginUser(loginParams: LoginParams): UserAgent.LoginResult {
        Log.d(TAG, "loginUser activateAccByEmailPassword")
        val context = getContext()
        // Same reset steps as the sign-up entry points, so that a logout left over from before
        // cannot block the new session.
        PreferenceUtils.putLongPref(
            context,
            "pref_ngp_logout_serviced_time",
            GameTime.clock.now()
        )
        PreferenceUtils.resetLogoutState(context)
        logoutInProgress.set(false)
        val callback =
            LoginRequest(
                this,
                performLogoutCallback.value,
                getClLogger()
            )
        // All login kinds go through this one request. Only email and password logins go on to the
        // auto-select step below.
        val longResponse: StatusWithFlowState = callback.login(loginParams)
        Log.d(TAG, "onPasswordLoginComplete longResponse=$longResponse")
        // The signed-in account's SSO token is shared with the other games of the device.
        if (longResponse.status.isSucceeded() &&
            !super.getAgentRegistry().getAgent(ConfigurationAgent::class.java)!!.isSsoDisabled()
        ) {
            ssoTokenStore.createSsoToken(getApiClient())
        }

        if (loginParams is LoginParams.Password && longResponse.status.isSucceeded()) {
            // A profile is picked automatically only when storage holds a user after the login and
            // the params ask for it.
            val shouldAutoSelect = userAgentStorage.getUser() != null && loginParams.shouldAutoSelectProfile()
            if (shouldAutoSelect) {
                Log.d(TAG, "auto selecting profile")
                val profiles = getAllProfiles()
                // Takes the first profile in storage order that is not a kids profile. If
                // getAllProfiles returns null, a null guid goes to selectProfile.
                val selectedProfileGuid =
                    profiles
                        ?.firstOrNull { s -> !s.isKidsProfile }
                        ?.profileGuid

                val profileSelectionStatus = selectProfile(selectedProfileGuid, null)
                if (profileSelectionStatus.status.isSucceeded()) {
                    val profile = profileSelectionStatus.profile

                    // A handle is generated only when the params ask for one and the selected
                    // profile has none. Each lookup in this chain tolerates null, so a missing
                    // agent just skips setting the handle.
                    if (loginParams.shouldAutoSetHandle() &&
                        UserAgentUtils.isHandleMissing(profile)
                    ) {
                        val gameFeaturesAgent = NetflixPlatformProvider.netflixPlatformProperty
                            ?.getAgentRegistry()
                            ?.getAgentByName("GameFeaturesAgent") as GameFeaturesAgent?
                        val autoHandleAgent = gameFeaturesAgent?.getAutoHandleAgent() as AutoHandleAgent?
                        val autoHandle = autoHandleAgent?.nextAutoHandle()

                        Log.v(TAG, "autoSetting handle to %s", autoHandle?.handle)
                        autoHandle?.handle
                            ?.let { newHandle -> setHandle(newHandle) }
                    }
                }
            }
        }
        // finishLogin receives the original login response whatever the auto-select and handle
        // steps produced.
        return finishLogin(longResponse)
    }

    private fun finishLogin(
        longResponse: StatusWithFlowState,
    ): UserAgent.LoginResult {
        // Listeners are told of the login only when the status succeeded and a user was stored. A
        // successful status with no stored user returns a result but sends no notification.
        if (longResponse.status.isSucceeded() &&
            userAgentStorage.getUser() !=
            null
        ) {
            UserStatusNotifier.notifyUserLoggedIn(mainHandler, stateListeners)
        }

        return if (longResponse.status.isSucceeded()) {
            // Guest data still present after a successful login marks a transfer as in progress,
            // so the guest player can be carried over to the new account.
            getGuestAccountData()?.let {
                Log.d(
                    TAG,
                    "loginUser: Guest account data found, mark transferInProgress: ${it.id}"
                )
                userAgentStorage.setTransferInProgress(true)
            }
            UserAgent.LoginResult(
                longResponse.status,
                userAgentStorage.getUser()?.userGuid,
                userAgentStorage.getUser()?.profileName,
                longResponse.flowState
            )
        } else {
            // On failure, the user guid and profile name are always null, while the flow state is
            // still passed through.
            UserAgent.LoginResult(longResponse.status, null, null, longResponse.flowState)
        }
    }

    fun setDeleteUserDataPending(pending: Boolean) {
        // Consumed by oneTimeDeleteUserData, which clears the flag after reporting it once.
        deleteUserDataPending = pending
    }

    /**
     * If the user agent has been initialized, requests the user agent to log out the user, sets the
     * user state to [UserAgent.UserState.NotSignedIn], clears all user data and calls
     * logout
     * callbacks. Does nothing in case there is no a user logged in.
     *
     * @return one of the logout success or failure codes
     */
    override suspend fun logoutUser(): Status = performClientLogout(UserAgent.LogoutReason.UserInitiated)

    override fun requestMslLogout() {
        // The SSO token is deleted before the state checks, so it is removed even when the logout
        // itself is skipped.
        ssoTokenStore.deleteSsoToken("requestMslLogout")
        Log.d(TAG, "performMslLogout")

        // This runs outside logoutMutex. When the agent is not ready, the user is already signed
        // out or a logout is running, the backend-requested logout is dropped.
        if (checkShouldLogout().shouldLogout) {
            return
        }
        UserStateTracker.setLogoutReason(UserAgent.LogoutReason.MSL.getReasonName())

        // Builds a logout credential registry from the current MSL user id, so the logout request
        // below can be authenticated.
        val userId = getMSLUserCredentialRegistry().getUserId()
        val registry = userAgentStorage.getCredentialRegistry() as MSLUserCredentialRegistry
        createLogoutCredentialRegistry(userId, null, registry)

        // The logout request runs on a coroutine and is never awaited. Local cleanup in doLogout
        // goes ahead at once on the calling thread.
        launch {
            LogoutRequest(getApiClient()).execute()
        }
        // We do not get any response from the backend when request MSL logout.
        Log.d(
            TAG,
            "Logout is required by backend, not waiting for logout response"
        )

        doLogout(UserAgent.LogoutReason.MSL)
    }

    /**
     * Logs the user out on NGP access failure. A non-member whose game trial has ended is sent to
     * the end of trial screen instead.
     */
    override suspend fun requestNgpAccessLogout(
        logoutReason: UserAgent.LogoutReason
    ): Status {
        // isEndOfTrail needs all three: trial ENDED, a non-member, and SignedIn. For example, a
        // signed-in non-member whose trial has ended gets the end-of-trial screen and OK, and
        // stays signed in.
        val isNonMember = this.isNonMember()

        val configurationAgentInterface =
            super.getAgentRegistry().getAgent(ConfigurationAgent::class.java)!!

        val isTrialEnded = configurationAgentInterface.getGameTrialStatus() == NGP_GameTrialStatus.ENDED
        val isSignedIn = userState == UserAgent.UserState.SignedIn
        val isEndOfTrail = isTrialEnded && isNonMember && isSignedIn

        Log.d(TAG, "isEndOfTrailLogout : $isEndOfTrail, isTrailUser:")

        if (isEndOfTrail) {
            // The saved flag records that the end-of-trial state was reached, and the auth
            // activity is then opened on a new session key.
            PreferenceUtils.putBooleanPref(getContext(), "nf_user_end_of_trial", true)
            SdkAuthActivity.startSdkAuthActivity(
                getContext(),
                NetflixActivitySessionKeyGenerator.generate("endOfTrialUi")
            )
            return CommonStatus.OK
        }

        // Every other case becomes a normal client logout with the caller's reason.
        return performClientLogout(logoutReason)
    }

    /**
     * Logs the user out because of a shared logout, unless shared logout is disabled.
     */
    override suspend fun requestSharedLogout(): Status =
        if (shouldSkipSharedLogout()) {
            // Reports OK although no logout took place, so callers cannot tell a skipped logout
            // from a completed one.
            Log.i(TAG, "requestSharedLogout disabled")
            CommonStatus.OK
        } else {
            performClientLogout(UserAgent.LogoutReason.SharedLogout)
        }

    /**
     * Logs the client side out. Only one logout runs at a time.
     *
     * @param logoutReason one of the [UserAgent.LogoutReason] enum values per reason.
     * @return one of the logout success or failure codes
     */
    private suspend fun performClientLogout(logoutReason: UserAgent.LogoutReason): Status {
        // Every client logout waits on the mutex, so a second caller runs only after the first has
        // finished its cleanup.
        return logoutMutex.withLock {

            Log.d(TAG, "logoutUser: logoutReason=$logoutReason")

            // A shared logout keeps the SSO token. Every other reason removes it, even when the
            // checks below end the logout early.
            if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
                // remove the sso token, which doesn't belong to any profile
                Log.d(TAG, "${getAgentTag()} performClientLogout: deleteSsoToken")
                ssoTokenStore.deleteSsoToken("performClientLogout")
            }

            val shouldLogoutWithStatus = checkShouldLogout()
            if (shouldLogoutWithStatus.shouldLogout) {
                // checkShouldLogout never returns a true shouldLogout with a null status, so the
                // throw does not run for the values it returns now.
                return@withLock shouldLogoutWithStatus.status ?: throw IllegalStateException()
            }

            UserStateTracker.setLogoutReason(logoutReason.getReasonName())
            val userId = getMSLUserCredentialRegistry().getUserId()
            val registry = userAgentStorage.getCredentialRegistry() as MSLUserCredentialRegistry
            createLogoutCredentialRegistry(userId, null, registry)

            // The credential registry must be built before this request is sent, because the
            // request is authenticated with it.
            val status: Status = LogoutRequest(getApiClient()).execute()

            // Clears the flag that checkShouldLogout set, so a later logout can run.
            logoutInProgress.set(false)
            if (status.isSucceeded()) {
                Log.d(
                    TAG,
                    "Logout was user initiated; successfully registered with backend, clear user data..."
                )
            } else {
                Log.e(
                    TAG,
                    "Logout was user initiated; fail to register with backend, clear user data..."
                )
            }

            // Local state is cleared whether or not the backend accepted the logout, and the
            // method reports OK in both cases.
            doLogout(logoutReason)
            CommonStatus.OK
        }
    }

    /**
     * Re-initializes the logging agent, on the main thread.
     */
    private fun flushLogsOnLogout() {
        // On the main thread the logging agent is re-initialized at once. From any other thread
        // the work is posted to the main dispatcher, and a failure there is only logged.
        if (ThreadUtils.isMainThread()) {
            clientInstalledCallback.reinitialize()
            return
        }
        launch(Dispatchers.Main) {
            try {
                clientInstalledCallback.reinitialize()
            } catch (e: Throwable) {
                Log.e(TAG, e, "Failed log re-init!")
            }
        }
    }

    /**
     * Reports the sign out, clears the user's state and data and notifies the listeners.
     *
     * @param logoutReason one of the [UserAgent.LogoutReason] enum values per reason.
     */
    private fun doLogout(logoutReason: UserAgent.LogoutReason) {
        val logger = getClLogger()
        // Send Signed Out event to CL
        val discreetEventName =
            when (logoutReason) {
                UserAgent.LogoutReason.UserInitiated -> "UserInitiated"
                UserAgent.LogoutReason.NgpAccessDeniedLogout -> "ngpAccessDeniedLogout"
                UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested ->
                    "ngpAccessDeniedLogoutSuggested"

                UserAgent.LogoutReason.MSL -> "msl"
                UserAgent.LogoutReason.SharedLogout -> "sharedLogout"
                }

        logger.logEvent(
            SignedOut(discreetEventName)
        )
        // The CL event is logged before any state is cleared, so it still goes out under the
        // signed-in session.
        gameLifeCycleManager?.onLoggedOut()
        flushLogsOnLogout()
        AppLanguageManager.getInstance(getContext()).reset()

        // Storage records the logout reason before the MSL credentials and offline token are
        // removed.
        userAgentStorage.onLogout(logoutReason)
        // Clean up MSL registered user credentials
        performLogoutCallback.value.clearUserCredentials()

        val offlineTokenPersistenceSdkAgent: OfflineTokenAgent? =
            super.getAgentRegistry().getAgent(OfflineTokenAgent::class.java)
        // An OfflineTokenAgent is optional. Without one in the registry, the offline token step is
        // skipped.
        if (offlineTokenPersistenceSdkAgent != null) {
            Log.d(TAG, "doLogout clearing offline token")
            offlineTokenPersistenceSdkAgent.clearOfflineToken()
        }

        // Clears stored user state, settings and records after the credentials are gone.
        clearUserData()

        GameMenuButtonPopupWindow.reset()
        // Listeners are notified last, on the main handler, after all data is cleared, so what
        // they read from this agent reflects the signed-out state.
        UserStatusNotifier.notifyUserLoggedOut(mainHandler, stateListeners, logoutReason)
    }

    fun clearUserData() {
        // Also used outside logout. It wipes the user storage and the user settings and records
        // stores for this context.
        userAgentStorage.clear()
        UserSettingsStore.getInstance().clear(getContext())
        UserRecordsStore.getInstance().clear(getContext())
    }

    /**
     * Returns the MSL user credential registry for the given profile, or null if the MSL store does
     * not know the profile.
     */
    override fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry? {
        val mslAgent = this.performLogoutCallback.value
        // An empty or null id returns null before MSL is asked. For example, "" gives null, and so
        // does an id the MSL store does not know.
        if (StringUtils.isEmpty(profileId)) {
            return null
        }

        return if (!mslAgent.isKnownProfile(profileId)) {
            Log.d(
                "CredentialsHelper",
                "MSL store does not know for profile %s",
                profileId
            )
            null
        } else {
            Log.v(
                "CredentialsHelper",
                "MSL store know for profile %s",
                profileId
            )
            credentialRegistryFor(profileId)
        }
    }

    override val isUserLoggedIn: Boolean
        // Any state other than NotSignedIn counts as logged in.
        get() = userAgentStorage.getUserState() != UserAgent.UserState.NotSignedIn

    /**
     * Add new listener to be notified for user login or log out events.
     *
     * @param listener a [UserStatusListener] implementation to be attached to this agent.
     */
    override fun addListener(listener: UserStatusListener) {
        stateListeners.add(listener)
    }

    /**
     * Remove listener to be notified for user login or log out events.
     *
     * @param listener a [UserStatusListener] implementation to be removed from agent listeners
     * list
     */
    override fun removeListener(listener: UserStatusListener) {
        stateListeners.remove(listener)
    }

    /**
     * Tells whether deleting the user data was requested, and clears the request.
     *
     * @return True if the user data should be deleted, otherwise false
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val forciblyRemoved: Boolean = this.deleteUserDataPending
        // Reports the pending flag once. For example, after setDeleteUserDataPending(true), the
        // first call returns true and the next returns false.
        if (forciblyRemoved) {
            this.deleteUserDataPending = false
        }
        return forciblyRemoved
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        // The three configuration getters hand the callback to the life-cycle manager. The !!
        // throws if onAttach has not run yet.
        gameLifeCycleManager!!.getLoginConfiguration(callback)
    }

    override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) {
        gameLifeCycleManager!!.getRegistrationConfiguration(callback)
    }

    override fun getNgpAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        gameLifeCycleManager!!.getAccountUpgradeConfiguration(callback)
    }

    override fun getCurrentAppLanguage(): String {
        // The current profile's primary language wins when it is set. For example, a primary
        // language of "" falls through to the language of the app locale.
        userAgentStorage.getCurrentProfile()
            ?.let { profile ->
                profile.primaryLanguage
                    ?.takeIf { StringUtils.isNotEmpty(it) }
                    ?.let { return it }
            }
        return AppLanguageManager.getInstance(getContext()).getAppLocale().getLanguage()!!
    }

    override fun setPreferredLanguage(preferredLang: String) {
        // Changes the preferred language only on the in-memory current profile. With no profile
        // selected, nothing happens.
        userAgentStorage.getCurrentProfile()?.setGamePreferredLanguage(preferredLang)
    }

    override fun getAgentName(): String = agentName

    /**
     * These getters read the live storage state each time. Nothing is cached in this class.
     */
    override val currentProfile: UserProfile?
        get() = userAgentStorage.getCurrentProfile()

    /**
     * @return the profile guid of the current profile, null if no profile is selected
     */
    override val currentProfileGuid: String?
        get() = userAgentStorage.getCurrentProfile()?.profileGuid

    override val currentPlayerId: String?
        get() = userAgentStorage.getCurrentProfile()?.getUcid()

    override fun getAccountGuid(): String {
        // With no stored user, the literal "unknown" is returned instead of null.
        return userAgentStorage.getUser()?.userGuid ?: "unknown"
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        // Casts the storage registry to the MSL type. The cast throws if storage holds another
        // kind of registry.
        return userAgentStorage.getCredentialRegistry() as MSLUserCredentialRegistry
    }

    override fun isNonMember(): Boolean {
        return userAgentStorage.isNonMember()
    }

    override val userType: UserType
        get() = userAgentStorage.getUserType()

    override val shouldShowProfileGateOrMenu: Boolean
        get() {
            // The gate or menu is shown whenever the profile is not ready to use, even if both
            // config flags are off.
            return !isProfileReadyToUse ||
                profileGateConfig.shouldShowProfileGate() ||
                profileGateConfig.shouldShowProfileMenu()
        }

    override val isCurrentProfileActivated: Boolean
        get() = userAgentStorage.isCurrentProfileActivated()

    override val userState: UserAgent.UserState
        get() = userAgentStorage.getUserState()

    /**
     * Determines if the profile is ready for usage.
     *
     * @return true if the user is signed in and the current profile is ready for usage
     */
    override val isProfileReadyToUse: Boolean
        get() {
            // A signed-in user whose current profile still lacks a handle is not ready. Setting a
            // handle is what makes such a profile ready.
            val readyToUse =
                userAgentStorage.getUserState() ==
                    UserAgent.UserState.SignedIn &&
                    !UserAgentUtils.isHandleMissing(currentProfile)
            Log.d(TAG, "isProfileReadyToUse: $readyToUse")
            return readyToUse
        }

    /**
     * @return the guest account data, or null if there is none.
     */
    override fun getGuestAccountData(): GuestAccountData? {
        return userAgentStorage.getGuestAccountData()
    }

    /**
     * @return the array of all available profiles or null if there are no profiles available
     */
    override fun getAllProfiles(): Array<UserProfile>? {
        // Converts the stored profile list to an array, keeping null when storage has no list. An
        // empty list gives an empty array.
        return if (userAgentStorage.getProfiles() == null) {
            null
        } else {
            userAgentStorage.getProfiles()!!.toTypedArray()
        }
    }

    /**
     * Select a specific user profile.
     *
     * @param profileGuid the optional profile guid to be selected for the current account
     * @param pin optional secret code used to unlock PIN protected profile selection.
     * @return object containing result of the profile selection
     */
    override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult {
        Log.d(TAG, "selectProfile $profileGuid")
        // The factory picks the request for this agent. Both a null guid and a null pin are passed
        // through unchanged.
        return SelectProfileRequests.create(
            this,
            performLogoutCallback.value,
            clientInstalledCallback,
            ).execute(profileGuid, pin)
    }

    /**
     * Sets handle (game name) for the current user/profile and refreshes the profiles.
     *
     * @param handle Handle candidate for current user
     * @return setHandle result
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result {
        // The request and the refresh run on the IO dispatcher. Listener calls switch to the main
        // dispatcher.
        return withContext(Dispatchers.IO) {
            // Readiness is read before the request, so the check at the end can see the profile
            // become ready.
            val contextWasActive = isProfileReadyToUse

            SetHandleRequest(this@UserAgentImpl, handle).putMetric()
                .also { result ->
                    refreshProfiles()
                    if (result.set() == SetHandleResultCode.Ok) {
                        if (UserType.isPlayer(userType)) {
                            // Only player-type users get the new handle written into storage from
                            // the returned player profile.
                            userAgentStorage.setCurrentHandle(result.CompositeMetrics()?.getHandle())
                        }
                        withContext(Dispatchers.Main) {
                            stateListeners.forEach { listener -> listener.onProfileHandleChanged(result) }
                        }
                    }
                    // For example, a signed-in profile with no handle is not ready before the
                    // call. Once the handle is set and the profiles are refreshed it becomes
                    // ready, so onProfileDownloadAttemptedOk fires once on the main dispatcher.
                    if (!contextWasActive && isProfileReadyToUse) {
                        withContext(Dispatchers.Main) { stateListeners.forEach { it.onProfileDownloadAttemptedOk() } }
                    }
                }
        }
    }

    /**
     * Update current account's profiles.
     *
     * @param triggeredByUserAction Allows the caller to indicate that this request was initiated
     * from a user action.
     */
    override suspend fun refreshProfiles(
        triggeredByUserAction: Boolean,
    ): UserAgent.RefreshProfilesResult {
        Log.d(TAG, "refreshProfiles")

        // The request reads and updates profile state through this agent. Its result is returned
        // unchanged.
        val logger = RefreshProfilesRequest(this)

        return logger.execute(triggeredByUserAction)
    }

    /**
     * Check is user not logged in before try to log out, when [ShouldLogoutWithStatus.shouldLogout]
     * is true, so no need to try log out again, [ShouldLogoutWithStatus.status] will hold status
     * with [StatusCode.Ok], when user not logged in.
     */
    @Synchronized
    private fun checkShouldLogout(): ShouldLogoutWithStatus {
        // @Synchronized makes this check and the getAndSet below run as one step across threads,
        // including callers that do not hold logoutMutex.
        if (!isInitialized()) {
            Log.e(
                TAG,
                "Can't log user out because agent has not been initialized!"
            )
            val status: Status = CommonStatus.AGENT_NOT_READY
            // Logs an identity error to CL with the AGENT_NOT_READY code's name and numeric value,
            // then returns that status for the caller to hand back.
            getClLogger().logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        null,
                        null,
                        null),
                    NetflixPlatformProvider.gamePlaySessionId,
                    null
                ))
            return ShouldLogoutWithStatus(true, status)
        }

        // If user is not logged in, we already logged out before
        if (!isUserLoggedIn) {
            Log.d(
                TAG,
                "User %s is already signed out",
                userAgentStorage.getUserState()
            )
            // A user who is already signed out returns OK with no backend request and no cleanup.
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        }

        // Logout is in progress
        if (logoutInProgress.getAndSet(true)) {
            Log.e(
                TAG,
                "Logout is in progress... No need to try new one before we complete current request"
            )
            return ShouldLogoutWithStatus(true, CommonStatus.OK)
        }

        // Only this branch lets the caller continue with the logout, and the in-progress flag is
        // now set.
        return ShouldLogoutWithStatus(false, null)
    }
}
