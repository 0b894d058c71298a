/*
 * The LoggingAgent of the platform: once started it posts the client-logging events to the
 * endpoint's CL path every SEND_INTERVAL_MS, and a priority event at once. Re-initializing sends
 * what is queued under the old logging session and starts a new one.
 */
package com.netflix.mediaclient.service.logging

import com.netflix.android.volley.RequestQueue
import com.netflix.cl.Logger
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.SessionIdGenerator
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.logging.client.volley.LoggingEventsSender
import com.netflix.mediaclient.service.msl.volley.MslNetwork
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ClientLoggingAgent(
    clientContext: PlatformClientContext,
    clLogger: ClLogger
) : BaseAgent(clientContext, listOf(), clLogger), LoggingAgent {
    @Volatile
    private var sender: LoggingEventsSender? = null

    private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "nf_cl_sender").apply { isDaemon = true }
    }

    override fun doInit() {
        val sender = LoggingEventsSender(
            RequestQueue(MslNetwork { EndpointSetting.resolve(getContext()) }),
            SessionIdGenerator.nextSessionId().toString()
        )
        this.sender = sender
        Logger.priorityListener = Runnable { sender.flush(0) }
        scheduler.scheduleWithFixedDelay({ sender.flush(0) }, SEND_INTERVAL_MS, SEND_INTERVAL_MS, TimeUnit.MILLISECONDS)
        initCompleted(CommonStatus.OK)
    }

    override fun reinitialize() {
        sender?.apply {
            flush(0)
            setSessionId(SessionIdGenerator.nextSessionId().toString())
        }
    }

    override fun flush(waitMs: Long): Boolean = sender?.flush(waitMs) ?: false

    companion object {
        const val SEND_INTERVAL_MS = 30_000L
    }
}
