/*
 * Fits an NRTS client into the BaseAgent lifecycle and exposes it as NrtsService. The inner Agent
 * is built lazily from the config, with this instance passed both bare and wrapped in HostImpl.
 * doInit starts it and then reports OK. URL updates, subscriptions and the state and event flows
 * all delegate to it, so using any of them before doInit builds the agent without starting it.
 */
package com.netflix.mediaclient.service.nrts.agent

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.nrts.api.NrtsChannel
import com.netflix.mediaclient.service.nrts.api.NrtsEvent
import com.netflix.mediaclient.service.nrts.api.NrtsService
import com.netflix.mediaclient.service.nrts.api.NrtsState
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class NrtsAgent(
    context: PlatformClientContext,
    settings: List<String>,
    metrics: NrtsConfig,
    logger: ClLogger,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
) : BaseAgent(
    context,
    settings,
    logger
), NrtsService {
    /**
     * Built on the first read of value. lazy is synchronized by default, so only one Agent is ever
     * created.
     */
    private val agent = lazy { createAgent(this, metrics) }

    @JvmField
    var enabled = metrics.isEnabled()

    override fun doInit() {
        Log.debug("nf_nrts_agent", "doInit ${hashCode()}")

        agent.value.start()

        // Reached only after start() returns, so if start throws, init is never marked completed.
        initCompleted(CommonStatus.OK as Status)
    }

    override fun agentName() = "NrtsAgent"

    override fun updateUrl(url: String) {
        agent.value.updateUrl(url)
    }

    override fun subscribe(metrics: NrtsChannel) = agent.value.subscribe(metrics)

    override fun states(): Flow<NrtsState> = agent.value.states

    override fun events(): Flow<NrtsEvent> = agent.value.events

    companion object {

        private fun createAgent(scope: NrtsAgent, config: NrtsConfig) =
            Agent(
                HostImpl(scope),
                config,
                scope
            )
    }
}
