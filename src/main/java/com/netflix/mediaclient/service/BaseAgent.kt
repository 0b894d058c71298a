/*
 * Base of the platform's agents. The platform registers an agent, calls onAttach with its registry
 * and then init, which runs doInit; the agent reports the outcome once with initCompleted, which
 * tells its ready listeners (onReady on success, onFailed otherwise) and the platform.
 */
package com.netflix.mediaclient.service

import android.content.Context
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseAgent(
    override val clientContext: PlatformClientContext,
    override val capabilities: List<String>,
    private val clLogger: ClLogger
) : Agent {
    private val readyListeners = CopyOnWriteArrayList<AgentReadyListener<in Agent>>()
    private var registry: AgentRegistry? = null

    /** The status initCompleted reported, or null while init has not completed. */
    @Volatile
    var initStatus: Status? = null
        private set

    protected abstract fun doInit()

    open fun agentName(): String = javaClass.simpleName

    /** The name the registry finds this agent by. */
    open fun getAgentName(): String = agentName()

    fun getAgentTag(): String = "nf_agent_${getAgentName()}"

    override val name: String
        get() = getAgentName()

    override val isActive: Boolean
        get() = isInitialized()

    override fun accept(capability: String): Boolean = capabilities.contains(capability)

    override val validation: GraphQLClient
        get() = getApiClient()

    open fun onAttach(serviceManager: AgentRegistry) {
        registry = serviceManager
    }

    open fun getAgentRegistry(): AgentRegistry =
        checkNotNull(registry) { "${getAgentName()} is not attached to a platform" }

    fun getApiClient(): GraphQLClient = checkNotNull(getAgentRegistry().get(GraphQLClient::class.java)) {
        "the platform has no GraphQL client"
    }

    fun getPlatformClientContext(): PlatformClientContext = clientContext

    fun getContext(): Context = clientContext.getContext()

    fun getClLogger(): ClLogger = clLogger

    fun isInitialized(): Boolean = initStatus?.isSucceeded() == true

    /** Runs doInit; an exception it throws completes init with INTERNAL_ERROR. */
    fun init() {
        try {
            doInit()
        } catch (e: Exception) {
            Log.e(getAgentTag(), "doInit failed", e)
            initCompleted(com.netflix.mediaclient.android.app.CommonStatus.INTERNAL_ERROR)
        }
    }

    /** Reports the outcome of init; only the first report counts. */
    protected fun initCompleted(status: Status) {
        synchronized(this) {
            if (initStatus != null) return
            initStatus = status
        }
        Log.d(getAgentTag(), "initCompleted: ${status.statusCode}")
        readyListeners.forEach { notify(it, status) }
        readyListeners.clear()
    }

    override fun addReadyListener(listener: AgentReadyListener<in Agent>) {
        val status = synchronized(this) {
            initStatus ?: return@synchronized null.also { readyListeners.add(listener) }
        }
        status?.let { notify(listener, it) }
    }

    private fun notify(listener: AgentReadyListener<in Agent>, status: Status) {
        if (status.isSucceeded()) listener.onReady(this) else listener.onFailed()
    }
}
