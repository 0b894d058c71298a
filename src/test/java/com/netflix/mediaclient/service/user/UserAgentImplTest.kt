/*
 * The user agent as the platform creates and starts it, against the stand-in sign-in service:
 * wrong password, login then profile selection then logout, handles, guest accounts.
 */
package com.netflix.mediaclient.service.user

import com.example.gameserver.AccountOperations
import com.example.gameserver.GameServer
import com.example.hostgame.onSdk
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgentImpl
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.SetHandleResultCode
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(com.example.hostgame.HostAppRunner::class)
class UserAgentImplTest {
    /**
     * Set as a field initializer, before userAgent is started further down, so the platform's
     * sign-in requests go to this server. Each test instance gets a new server and a new set of
     * accounts.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }
    private val accounts = AccountOperations.of(server)
    /**
     * Two profiles are added, a plain one and then a kids profile with a PIN; getAllProfiles is
     * expected to keep that order.
     */
    private val account = accounts.addAccount("ann@example.com", "s3cret", true, false)
    private val annGuid = accounts.addProfile(account, "Ann", false, null)
    private val kidGuid = accounts.addProfile(account, "Kid", true, "1234")

    private val clientContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
    private val events = mutableListOf<DiscreteEvent>()
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    /**
     * Read by config on every call, so a test that sets it changes the trial status the user agent
     * sees from then on.
     */
    private var trialStatus: NGP_GameTrialStatus? = null
    /**
     * Keeps SSO, shared logout and the profile gate or menu out of these tests.
     */
    private val config = object : ConfigurationAgent {
        override fun getProfileGateConfig() = object : ProfileGateConfig {
            override fun shouldShowProfileGate() = false
            override fun shouldShowProfileMenu() = false
        }
        override fun isSsoDisabled() = true
        override fun isSharedLogoutDisabled() = true
        override fun getGameTrialStatus(): NGP_GameTrialStatus? = trialStatus
    }
    /**
     * Finishes init at once with OK and gives a fixed device auth string.
     */
    private val deviceAuth = object : BaseAgent(clientContext, listOf(), logger), DeviceAuthAgent {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override fun getAuthInfo() = "test-device"
    }
    private val logging = object : LoggingAgent {
        override fun reinitialize() {}
        override fun flush(waitMs: Long) = true
    }
    /**
     * One MSL agent is shared by every startUserAgent call. A later start gets a new user agent
     * and platform but the same MSL agent and its stored user credentials, which the restart test
     * depends on.
     */
    private val mslAgent = MslAgentImpl(clientContext, listOf(), logger)
    /**
     * The user agent that all tests drive. Later startUserAgent calls return separate agents and
     * do not replace this field.
     */
    private val userAgent = startUserAgent()

    /** A user agent as the platform creates and starts it (a restart when one ran before). */
    private fun startUserAgent() = UserAgentImpl(clientContext, listOf(), logger).also { agent ->
        NetflixPlatformImpl(clientContext, listOf(mslAgent, deviceAuth, agent), CoroutineScope(Dispatchers.Unconfined))
            .also { platform ->
                listOf(config, logging, GraphQLClientImpl.create(clientContext.getContext()))
                    .forEach(platform.getAgentManager()::register)
                // The other agents are registered before initialize(), and the agent is returned
                // as soon as initialize() returns; tests read its state at once.
                platform.initialize()
            }
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Signs in to the first account with its own password unless another is given; autoSelect asks
     * the agent to pick a profile itself.
     */
    private fun login(password: String = "s3cret", autoSelect: Boolean = false) =
        onSdk { userAgent.loginUser(LoginParams.Password("ann@example.com", password, autoSelectProfile = autoSelect)) }

    /**
     * A wrong password yields ERROR_INCORRECT_PASSWORD, and neither the agent nor the server
     * counts anyone as signed in.
     */
    @Test
    fun wrongPasswordIsRefusedWithIncorrectPassword() {
        val result = login("wrong")
        assertEquals(StatusCode.ERROR_INCORRECT_PASSWORD, result.status.statusCode)
        assertFalse(userAgent.isUserLoggedIn)
        assertNull(accounts.signedInAccount())
    }

    /**
     * An account added with both flags false is refused as ineligible.
     */
    @Test
    fun nonMemberWithoutTrialIsRefused() {
        accounts.addAccount("lapsed@example.com", "pw", false, false)
        val result = onSdk { userAgent.loginUser(LoginParams.Password("lapsed@example.com", "pw")) }
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE, result.status.statusCode)
    }

    @Test
    fun loginSelectProfileThenLogoutClearsTheUser() {
        // Records callbacks in order. The expected list holds one login, a single profile change
        // across the failed and the successful kids selection, and the logout reason.
        val heard = mutableListOf<Any>()
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() { heard += "login" }
            override fun onProfileChange(profileChanged: Boolean) { heard += "profile" }
            override fun onLogout(reason: UserAgent.LogoutReason) { heard += reason }
        })
        assertTrue(login().status.isSucceeded())
        assertEquals(UserAgent.UserState.AccountSignedIn, userAgent.userState)
        assertEquals(listOf(annGuid, kidGuid), userAgent.getAllProfiles()!!.map { it.profileGuid })

        // A wrong PIN fails selection of the kids profile; the PIN it was added with succeeds and
        // activates it.
        assertFalse(onSdk { userAgent.selectProfile(kidGuid, "0000") }.status.isSucceeded())
        val selected = onSdk { userAgent.selectProfile(kidGuid, "1234") }
        assertTrue(selected.status.isSucceeded())
        assertEquals(kidGuid, userAgent.currentProfileGuid)
        assertTrue(userAgent.isCurrentProfileActivated)

        // assertSame: logoutUser must return the CommonStatus.OK instance itself, not just an
        // equal status.
        assertSame(CommonStatus.OK, onSdk { userAgent.logoutUser() })
        assertFalse(userAgent.isUserLoggedIn)
        assertNull(userAgent.currentProfile)
        assertNull(accounts.signedInAccount())
        assertEquals(listOf("login", "profile", UserAgent.LogoutReason.UserInitiated), heard)
    }

    /**
     * Logging in with autoSelect and starting a second agent keeps the selected profile, because
     * the MSL agent is shared. After its user credentials are cleared, a third start has no user.
     */
    @Test
    fun restartKeepsTheUserOnlyWhileMslKnowsTheProfile() {
        login(autoSelect = true)
        assertEquals(annGuid, startUserAgent().currentProfileGuid)
        mslAgent.clearUserCredentials()
        assertFalse(startUserAgent().isUserLoggedIn)
    }

    @Test
    fun autoSelectedProfileGetsAFreeHandleAndATakenOneIsRefused() {
        assertTrue(login(autoSelect = true).status.isSucceeded())
        assertEquals(annGuid, userAgent.currentProfileGuid)
        // A profile without a handle is not ready to use until setHandle succeeds.
        assertFalse(userAgent.isProfileReadyToUse)
        assertEquals(SetHandleResultCode.Ok, onSdk { userAgent.setHandle("Ace") }.set())
        assertTrue(userAgent.isProfileReadyToUse)

        onSdk { userAgent.selectProfile(kidGuid, "1234") }
        // The server compares handles regardless of case: after Ace is taken, ace is refused and
        // ACE is reported unavailable. Meanwhile a! fails validation, and the kids profile is left
        // without a handle.
        assertEquals(SetHandleResultCode.UnavailableError, onSdk { userAgent.setHandle("ace") }.set())
        assertEquals(SetHandleResultCode.ValidationError, onSdk { userAgent.setHandle("a!") }.set())
        assertNull(accounts.handleOf(kidGuid))
        assertEquals(HandleStatus.UnavailableError, onSdk { CheckHandleAvailabilityRequest(userAgent, "ACE").checkAvailability() }.status)
        assertEquals(HandleStatus.Ok, onSdk { CheckHandleAvailabilityRequest(userAgent, "Kiddo").checkAvailability() }.status)
    }

    @Test
    fun autoSelectPicksNoProfileWhenTheAccountHasOnlyAKidsProfile() {
        // The account's only profile is a kids profile, so auto-select leaves the user signed in
        // with no current profile.
        accounts.addProfile(accounts.addAccount("kids@example.com", "pw", true, false), "Kid", true, null)
        onSdk { userAgent.loginUser(LoginParams.Password("kids@example.com", "pw", autoSelectProfile = true)) }
        assertTrue(userAgent.isUserLoggedIn)
        assertNull(userAgent.currentProfileGuid)
    }

    /**
     * trialStatus is ENDED before the trial account signs in. For this non-member,
     * requestNgpAccessLogout returns OK but leaves the user in SignedIn; after switching to the
     * member account, the same request signs the user out.
     */
    @Test
    fun endedTrialKeepsANonMemberSignedInButLogsAMemberOut() {
        val trialAccount = accounts.addAccount("trial@example.com", "pw", false, true)
        accounts.addProfile(trialAccount, "Tia", false, null)
        trialStatus = NGP_GameTrialStatus.ENDED
        onSdk { userAgent.loginUser(LoginParams.Password("trial@example.com", "pw", autoSelectProfile = true)) }
        assertTrue(userAgent.isNonMember())
        assertSame(CommonStatus.OK, onSdk { userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout) })
        assertEquals(UserAgent.UserState.SignedIn, userAgent.userState)

        onSdk { userAgent.logoutUser() }
        login(autoSelect = true)
        onSdk { userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogout) }
        assertFalse(userAgent.isUserLoggedIn)
    }

    @Test
    fun guestAccountIsSignedInWithItsPlayer() {
        // onError does nothing, so a failed guest signup shows only as the latch timing out after
        // 10 seconds and the assertion failing.
        val done = CountDownLatch(1)
        userAgent.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
            override fun onSuccess(state: SignupFlowState?) = done.countDown()
            override fun onError(error: com.netflix.mediaclient.android.app.Status, state: SignupFlowState?) {}
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(UserType.GUEST, userAgent.userType)
        assertTrue(userAgent.currentPlayerId!!.startsWith("player-"))
        assertTrue(userAgent.getGuestAccountData() != null)
    }

    /** Runs one sign-up step and returns the status its callback heard. */
    private fun signupStep(step: (UserAgent.NgpSignupStepCallback) -> Unit): com.netflix.mediaclient.android.app.Status {
        // Completed by whichever callback comes first, with OK on success or the error status
        // otherwise; get throws TimeoutException if neither comes within 10 seconds.
        val heard = java.util.concurrent.CompletableFuture<com.netflix.mediaclient.android.app.Status>()
        step(object : UserAgent.NgpSignupStepCallback {
            override fun onSuccess(state: SignupFlowState?) { heard.complete(CommonStatus.OK) }
            override fun onError(error: com.netflix.mediaclient.android.app.Status, state: SignupFlowState?) { heard.complete(error) }
        })
        return heard.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun signupCreatesAnAccountWithAProfileAndAMembersEmailFindsTheAccount() {
        val found = java.util.concurrent.CompletableFuture<SignupFlowState?>()
        // The existing account's email in another letter case gets the returning-account mode, so
        // the email matches regardless of case. onError completes with null so the assertion fails
        // instead of waiting.
        userAgent.signupRegistrationSubmit("ANN@example.com", NGPSignupRegistrationInputFields(second = Optional.present("pw")), object : UserAgent.NgpSignupStepCallback {
            override fun onSuccess(state: SignupFlowState?) { found.complete(state) }
            override fun onError(error: com.netflix.mediaclient.android.app.Status, state: SignupFlowState?) { found.complete(null) }
        })
        assertNotNull(found.get(10, TimeUnit.SECONDS)?.mode?.fields?.onNGPSignupReturningAccountMode)

        // A new email passes registration, after which confirming with the terms consent signs in
        // a non-member with its own player id.
        assertTrue(signupStep { userAgent.signupRegistrationSubmit("bo@example.com", NGPSignupRegistrationInputFields(second = Optional.present("pw")), it) }.isSucceeded())
        // The confirmation carries the user's consents: without the terms accepted the server refuses it.
        assertFalse(signupStep { userAgent.signupAccountConfirm("ACCOUNT_CONFIRM", NGPSignupAccountConfirmInputFields(), it) }.isSucceeded())
        val terms = NGPSignupAccountConfirmInputFields(Optional.present(listOf(StatefulSystemMetricsCollector("terms", true))))
        assertTrue(signupStep { userAgent.signupAccountConfirm("ACCOUNT_CONFIRM", terms, it) }.isSucceeded())
        assertTrue(userAgent.isUserLoggedIn)
        assertEquals(UserType.NON_MEMBER, userAgent.userType)
        assertTrue(userAgent.currentPlayerId!!.startsWith("player-"))
    }

    @Test
    fun claimMovesTheGuestProgressToTheSignedInPlayer() {
        assertTrue(signupStep { userAgent.signupCreateGuestAccount(it) }.isSucceeded())
        val guestProfile = userAgent.currentProfileGuid!!
        // Puts an unlock on the server under the guest's profile guid, which the claim is expected
        // to move to the member's profile.
        server.state().unlocks[guestProfile] = java.util.concurrent.ConcurrentHashMap(mapOf("first_win" to "1"))
        onSdk { userAgent.logoutUser() }
        login(autoSelect = true)

        // With claimAndLogin false, the claim returns the member's player as data and moves the
        // unlock; a second claim returns null data.
        val claimed = onSdk { userAgent.claimGuestAccount(userAgent.currentPlayerId, false) }
        assertEquals(accounts.playerOf(annGuid), claimed.getData())
        assertEquals("1", server.state().unlocks[annGuid]!!["first_win"])
        assertNull(onSdk { userAgent.claimGuestAccount(userAgent.currentPlayerId, false) }.getData())
    }
}
