package com.netflix.mediaclient.service

import android.content.Context
import com.google.gson.Gson
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformTest {
    private val context = object : PlatformClientContext {
        override fun getContext(): Context = throw UnsupportedOperationException()
        override fun getPackageName() = "test"
        override fun getGson() = Gson()
        override fun getStatus(): Int? = null
        override fun getSdkUiApi() = throw UnsupportedOperationException()
        override fun getSessionId() = 7L
        override fun getStartTimeMs() = 0L
    }
    private val logger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) {}
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }

    private open inner class TestAgent(private val result: () -> Status) : BaseAgent(context, listOf("test"), logger) {
        override fun doInit() = initCompleted(result())
    }

    /** A user agent whose user-related members are not used here; only its init matters. */
    private inner class TestUserAgent(result: () -> Status) : TestAgent(result), UserAgent {
        override fun getAgentName() = "UserAgent"
        override val currentProfileGuid: String? = null
        override val currentPlayerId: String? = null
        override val currentProfile: UserProfile? = null
        override val isUserLoggedIn = false
        override val isCurrentProfileActivated = false
        override val userType get() = unused()
        override val userState get() = unused()
        override val isProfileReadyToUse get() = unused()
        override val shouldShowProfileGateOrMenu get() = unused()
        override fun getAllProfiles(): Array<UserProfile>? = null
        override fun getGuestAccountData() = unused()
        override fun getAccountGuid() = unused()
        override fun isNonMember() = unused()
        override fun getCurrentAppLanguage() = unused()
        override fun setPreferredLanguage(preferredLang: String) = unused()
        override fun getMSLUserCredentialRegistry() = unused()
        override fun getMSLUserCredentialRegistry(profileId: String?) = unused()
        override fun oneTimeDeleteUserData() = unused()
        override fun onGamerAccessTokenRenewed(updatedGamerAccessToken: String?) = unused()
        override fun addListener(listener: UserStatusListener) {}
        override fun removeListener(listener: UserStatusListener) {}
        override suspend fun loginUser(loginParams: LoginParams) = unused()
        override suspend fun startSsoFlow() = unused()
        override fun requestMslLogout() = unused()
        override suspend fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason) = unused()
        override suspend fun requestSharedLogout() = unused()
        override suspend fun performSharedLogoutCheck(accountGuid: String) = unused()
        override suspend fun setHandle(handle: String) = unused()
        override suspend fun refreshProfiles(triggeredByUserAction: Boolean) = unused()
        override suspend fun logoutUser(): Status = unused()
        override suspend fun selectProfile(profileGuid: String?, pin: String?) = unused()
        override fun signupRegistrationSubmit(email: String, signupRegistrationInput: NGPSignupRegistrationInputFields, callback: UserAgent.NgpSignupStepCallback) = unused()
        override fun signupNavigateBack(currentFlowState: String, targetFlowState: String, callback: UserAgent.NgpSignupStepCallback) = unused()
        override fun signupReturningAccountContinue(targetFlowState: String, callback: UserAgent.NgpSignupStepCallback) = unused()
        override fun signupAccountConfirm(targetFlowState: String, signupAccountConfirmInput: NGPSignupAccountConfirmInputFields, callback: UserAgent.NgpSignupStepCallback) = unused()
        override suspend fun claimGuestAccount(targetPlayerId: String?, claimAndLogin: Boolean) = unused()
        override fun storeGuestAuthCode(currentFlowState: String) = unused()
        override fun signupCreateGuestAccount(callback: UserAgent.NgpSignupStepCallback) {}
        override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {}
        override fun getNgpRegistrationConfiguration(callback: UserAgent.NgpRegistrationConfigCallback) = unused()
        override fun getNgpAccountUpgradeConfiguration(callback: UserAgent.NgpAccountUpgradeConfigCallback) = unused()
        private fun unused(): Nothing = throw UnsupportedOperationException()
    }

    private class Recorder : AgentReadyListener<Agent>, UserAgentCallback {
        val heard = mutableListOf<Any>()
        override fun onReady(agent: Agent) { heard += agent }
        override fun onFailed() { heard += "failed" }
        override fun success(userAgent: UserAgent) { heard += userAgent }
        override fun failure(status: Status?) { heard += status!! }
    }

    /** The platform on the calling thread, so that initialize() has run every agent's init on return. */
    private fun platform(vararg agents: BaseAgent) =
        NetflixPlatformImpl(context, agents.toList(), CoroutineScope(Dispatchers.Unconfined)).also { it.initialize() }

    @Test
    fun readyListenersHearOnceWhetherAddedBeforeOrAfterInit() {
        val agent = TestAgent { CommonStatus.OK }
        val early = Recorder()
        agent.addReadyListener(early)
        platform(agent)
        val late = Recorder()
        agent.addReadyListener(late)
        agent.init()
        assertEquals(listOf<Any>(agent), early.heard)
        assertEquals(listOf<Any>(agent), late.heard)
        assertTrue(agent.isActive)
    }

    @Test
    fun failedOrThrowingInitFailsTheListeners() {
        val failed = TestAgent { CommonStatus.NO_SSO_TOKEN }
        val throwing = TestAgent { throw IllegalStateException("no config") }
        val recorder = Recorder()
        failed.addReadyListener(recorder)
        throwing.addReadyListener(recorder)
        val platform = platform(failed, throwing)
        assertEquals(listOf<Any>("failed", "failed"), recorder.heard)
        assertSame(CommonStatus.INTERNAL_ERROR, throwing.initStatus)
        assertTrue(platform.isReady())
    }

    @Test
    fun registryFindsAgentsByClassAndNameAndHoldsTheSessionManager() {
        val userAgent = TestUserAgent { CommonStatus.OK }
        val platform = platform(TestAgent { CommonStatus.OK }, userAgent)
        assertSame(userAgent, platform.getAgentRegistry().getAgent("UserAgent"))
        assertSame(userAgent, platform.agents().get(UserAgent::class.java))
        assertTrue(platform.getRegistry().get(SessionManager::class.java) is SessionManager)
        assertNull(platform.getAgentRegistry().getAgent("NrtsAgent"))
    }

    @Test
    fun awaitInitializationReportsTheUserAgentsStatus() = runBlocking {
        assertSame(CommonStatus.OK, platform(TestUserAgent { CommonStatus.OK }).awaitInitialization())
        assertSame(CommonStatus.NO_SSO_TOKEN, platform(TestUserAgent { CommonStatus.NO_SSO_TOKEN }).awaitInitialization())
        assertSame(CommonStatus.AGENT_NOT_READY, platform(TestAgent { CommonStatus.OK }).awaitInitialization())
    }

    @Test
    fun removedCallbacksHearNothingAndAgentsAreFoundByClass() {
        val userAgent = TestUserAgent { CommonStatus.OK }
        val platform = NetflixPlatformImpl(context, listOf(userAgent), CoroutineScope(Dispatchers.Unconfined))
        val removed = Recorder()
        val kept = Recorder()
        platform.requestUserAgent(removed)
        platform.requestUserAgent(kept)
        platform.removeBuilder(removed)
        val byClass = Recorder()
        platform.addAgentReadyListener(TestAgent::class.java, byClass)
        platform.initialize()
        assertEquals(listOf<Any>(), removed.heard)
        assertEquals(listOf<Any>(userAgent), kept.heard)
        assertEquals(listOf<Any>(userAgent), byClass.heard)
        val none = Recorder()
        platform(TestAgent { CommonStatus.OK }).addAgentReadyListener(UserAgent::class.java, none)
        assertEquals(listOf<Any>("failed"), none.heard)
    }
}
