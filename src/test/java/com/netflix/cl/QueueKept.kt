/*
 * The tests that read the logger's queue share it with the running SDK, whose client-logging
 * sender takes the queued events away: at once for a priority event, and every half minute for
 * the rest. While a test runs under this rule, priority events wait and the sender, which takes
 * the events under its own lock, waits on that lock, so the test reads what it logged.
 */
package com.netflix.cl

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.LoggingAgent
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

class QueueKept : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val agent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(LoggingAgent::class.java)
            val sender = agent?.javaClass?.getDeclaredField("sender")?.apply { isAccessible = true }?.get(agent) ?: Any()
            val listener = Logger.priorityListener
            Logger.priorityListener = null
            try {
                synchronized(sender) { base.evaluate() }
            } finally {
                Logger.priorityListener = listener
            }
        }
    }
}
