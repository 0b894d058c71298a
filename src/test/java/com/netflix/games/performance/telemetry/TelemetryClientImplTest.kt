/*
 * Tests TelemetryClientImpl's attribution decision and its event forwarding. The fakes for config,
 * collector and checker return fixed answers and note in asked that they were consulted. That
 * shows the order of the checks and that a false answer stops the later checks from running.
 * Events are read back from Logger's queue.
 */
package com.netflix.games.performance.telemetry

import com.netflix.cl.Logger
import com.netflix.games.NetflixResult
import com.netflix.games.analytics.MetricCollector
import com.netflix.games.analytics.TelemetryConfig
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.logging.Logger as SdkLogger
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class TelemetryClientImplTest {
    private val asked = mutableListOf<String>()

    private fun client(allowed: Boolean, fetched: Boolean, enabled: Boolean) = TelemetryClientImpl(
        object : TelemetryConfig {
            override fun isAttributionAllowed() = allowed.also { asked += "config" }
        },
        object : MetricCollector {
            override suspend fun fetchAttribution() = fetched.also { asked += "collector" }
        },
        ClEventSender(DefaultClLogger()),
        object : AttributionChecker {
            override fun isEnabled() = enabled.also { asked += "checker" }
        },
        object : SdkLogger {},
        Dispatchers.Unconfined,
    )

    private fun attribution(client: TelemetryClientImpl): Boolean? {
        var result: NetflixResult<Boolean>? = null
        client.shouldEnablePlayerAttribution { result = it }
        // The !! relies on that synchronous callback. If no answer had arrived yet, it would
        // throw.
        return result!!.data
    }

    @Test
    fun attributionPassesTheConfigAndTheFetchBeforeTheChecker() {
        // When attribution is not allowed, only the config is consulted and the answer is false.
        assertEquals(false, attribution(client(allowed = false, fetched = true, enabled = true)))
        assertEquals(listOf("config"), asked)
        asked.clear()
        // When the fetch returns false, the checker is never consulted.
        assertEquals(false, attribution(client(allowed = true, fetched = false, enabled = true)))
        assertEquals(listOf("config", "collector"), asked)
        asked.clear()
        assertEquals(true, attribution(client(allowed = true, fetched = true, enabled = true)))
        assertEquals(listOf("config", "collector", "checker"), asked)
    }

    @Test
    fun eventsBecomeClEventsOfTheirTypeName() {
        Logger.drainEvents()
        val client = client(allowed = true, fetched = true, enabled = true)
        client.sendCLEvent("game.Telemetry", "{\"a\":1}")
        client.logEvent(InGameEvent("levelUp", "{}"))
        // Destructuring takes the first two events in queue order: the event from sendCLEvent,
        // then the event from logEvent.
        val (sent, logged) = Logger.drainEvents().map { it.json }
        // The type array holds "DiscreteEvent" followed by the given type name, and the details
        // string is kept exactly as it was passed in.
        assertEquals("[\"DiscreteEvent\",\"game.Telemetry\"]", sent.getJSONArray("type").toString())
        assertEquals("{\"a\":1}", sent.getString("details"))
        assertEquals("levelUp", logged.getJSONArray("type").getString(1))
    }
}
