/*
 * Builds NetflixPlatformImpl over hand-made agents whose init outcome each test picks, then checks
 * how those outcomes reach ready listeners, UserAgent callbacks and listeners keyed by class.
 * Because the helper initializes on the calling thread, the assertions that follow it see every
 * outcome. Other tests cover agent lookup by name and class, the session manager in the registry,
 * and the status awaitInitialization returns.
 */
package com.netflix.mediaclient.service

import android.content.Context
import com.google.gson.Gson
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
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
    /**
     * A client context with fixed values; getContext and getSdkUiApi throw, so any call to them
     * fails the test.
     */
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

    /**
     * An agent named test whose init completes with the status result() gives, or throws whatever
     * result() throws.
     */
    private open inner class TestAgent(private val result: () -> Status) : BaseAgent(context, listOf("test"), logger) {
        override fun doInit() = initCompleted(result())
    }

    /**
     * A user agent whose init outcome likewise comes from result().
     */
    private inner class TestUserAgent(private val result: () -> Status) : TestUserAgentBase(context, logger) {
        override fun doInit() = initCompleted(result())
    }

    /**
     * Records in order each agent reported ready or successful, the string failed for each
     * onFailed, and the status passed to failure, whose !! rejects null.
     */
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
        // A second init() must not notify either listener again.
        agent.init()
        assertEquals(listOf<Any>(agent), early.heard)
        assertEquals(listOf<Any>(agent), late.heard)
        assertTrue(agent.isActive)
    }

    @Test
    fun failedOrThrowingInitFailsTheListeners() {
        val failed = TestAgent { CommonStatus.NO_SSO_TOKEN }
        // Its init throws; the platform turns that into INTERNAL_ERROR and still fails the agent's
        // listeners.
        val throwing = TestAgent { throw IllegalStateException("no config") }
        val recorder = Recorder()
        failed.addReadyListener(recorder)
        throwing.addReadyListener(recorder)
        val platform = platform(failed, throwing)
        // One recorder registered on two agents hears failed once for each agent.
        assertEquals(listOf<Any>("failed", "failed"), recorder.heard)
        assertSame(CommonStatus.INTERNAL_ERROR, throwing.initStatus)
        // Failed agents do not stop the platform from reporting ready.
        assertTrue(platform.isReady())
    }

    @Test
    fun registryFindsAgentsByClassAndNameAndHoldsTheSessionManager() {
        val userAgent = TestUserAgent { CommonStatus.OK }
        val platform = platform(TestAgent { CommonStatus.OK }, userAgent)
        // The user agent is found both by the name UserAgent and by the interface class.
        assertSame(userAgent, platform.getAgentRegistry().getAgent("UserAgent"))
        assertSame(userAgent, platform.agents().get(UserAgent::class.java))
        assertTrue(platform.getRegistry().get(SessionManager::class.java) is SessionManager)
        // An unknown name yields null rather than throwing.
        assertNull(platform.getAgentRegistry().getAgent("NrtsAgent"))
    }

    @Test
    fun awaitInitializationReportsTheUserAgentsStatus() = runBlocking {
        // awaitInitialization returns the user agent's own init status object, and AGENT_NOT_READY
        // when no user agent is present.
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
        // Both callbacks are added before initialize(), and removing one must keep it from hearing
        // the success.
        platform.requestUserAgent(removed)
        platform.requestUserAgent(kept)
        platform.removeBuilder(removed)
        val byClass = Recorder()
        // A listener keyed by the concrete subclass is notified, because the agent is an instance
        // of that class.
        platform.addAgentReadyListener(TestUserAgent::class.java, byClass)
        platform.initialize()
        assertEquals(listOf<Any>(), removed.heard)
        assertEquals(listOf<Any>(userAgent), kept.heard)
        assertEquals(listOf<Any>(userAgent), byClass.heard)
        val none = Recorder()
        // Listening, after initialize(), for a class that no agent has fails the listener right
        // away.
        platform(TestAgent { CommonStatus.OK }).addAgentReadyListener(UserAgent::class.java, none)
        assertEquals(listOf<Any>("failed"), none.heard)
    }
}
