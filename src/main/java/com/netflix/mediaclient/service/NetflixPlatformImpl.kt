/*
 * The platform: registers its agents and components in one registry, attaches and starts the
 * agents, and hands the user agent to the callbacks added with addBuilder once it is ready (or the
 * status that kept it from being ready). The platform is ready when every agent has completed init.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.image.ImageCacheManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppVersion
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.session.SessionManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NetflixPlatformImpl(
    private val clientContext: PlatformClientContext,
    agents: List<BaseAgent>,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : NetflixPlatform {
    private val registry = AgentRegistry()
    private val builders = CopyOnWriteArrayList<UserAgentCallback>()
    private var started = false

    init {
        registry.register(SessionManager())
        agents.forEach(registry::register)
    }

    val serviceManager: AgentRegistry
        get() = registry

    fun getAgentManager(): AgentRegistry = registry

    /** The images the in-game notifications may show. */
    val imgCacheMgr = ImageCacheManager()

    override fun getRegistry(): ComponentRegistry = registry

    /** The services the SDK's screens reach, such as the app's visibility tracker. */
    fun platformServices(): PlatformServices =
        PlatformServices(registry.get(com.netflix.mediaclient.android.app.AppVisibilityTracker::class.java))

    /** Attaches every agent, then starts each one's init; later calls do nothing. */
    override fun initialize() {
        synchronized(this) {
            if (started) return
            started = true
        }
        val agents = registry.getAgents()
        agents.forEach { it.onAttach(registry) }
        agents.forEach { agent -> scope.launch { agent.init() } }
        Log.d(TAG, "initialize: started ${agents.map { it.getAgentName() }}")
    }

    override fun isReady(): Boolean = registry.getAgents().all { it.initStatus != null }

    override suspend fun awaitStatus(): Status = suspendCancellableCoroutine { continuation ->
        addBuilder(StatusCallback(continuation, this))
    }

    /**
     * The callback hears once, unless removeBuilder takes it off first. With no user agent in the
     * registry it fails at once with AGENT_NOT_READY.
     */
    override fun addBuilder(builder: UserAgentCallback) {
        val userAgent = registry.get(UserAgent::class.java)
        if (userAgent == null) {
            builder.failure(CommonStatus.AGENT_NOT_READY)
            return
        }
        builders.add(builder)
        userAgent.addReadyListener(object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent) {
                if (builders.remove(builder)) builder.success(userAgent)
            }

            override fun onFailed() {
                if (builders.remove(builder)) builder.failure((userAgent as? BaseAgent)?.initStatus)
            }
        })
    }

    fun removeBuilder(builder: UserAgentCallback) {
        builders.remove(builder)
    }

    /** The agent of [agentClass] tells [listener] once it is ready; with no such agent it fails at once. */
    fun <T : Agent> addAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        val agent = registry.get(agentClass) ?: return listener.onFailed()
        agent.addReadyListener(object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent): Unit = listener.onReady(agentClass.cast(agent))

            override fun onFailed(): Unit = listener.onFailed()
        })
    }

    override fun version(): String = AppVersion.getSdkVersion()

    override fun sessionId(): String = clientContext.sessionId.toString()

    /** Starts the platform if it has not started yet. */
    override fun refresh(): Unit = initialize()

    /** Drops the callbacks still waiting for the user agent; none of them hears any more. */
    override fun release() {
        builders.clear()
    }

    companion object {
        private const val TAG = "nf_platform"
    }
}
