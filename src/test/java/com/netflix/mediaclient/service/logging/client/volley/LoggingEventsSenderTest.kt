/*
 * Checks that events logged through Logger reach a local game server as JSON batches, and that a
 * batch whose send fails is kept and resent. The sender posts through a Volley RequestQueue whose
 * Network throws a VolleyError while offline is set and otherwise passes the request to an
 * MslNetwork at the server's endpoint. Each test drains Logger's queue first, logs events, flushes
 * with a 5-second wait, then reads what the server received.
 */
package com.netflix.mediaclient.service.logging.client.volley

import com.example.gameserver.GameServer
import com.netflix.android.volley.Network
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.cl.model.event.discrete.game.GameTelemetryEvent
import com.netflix.mediaclient.service.msl.volley.MslNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class LoggingEventsSenderTest {
    @get:Rule
    val queueKept = QueueKept()

    private val server = GameServer.start(0)
    /**
     * Read on every request, so a test can switch the network off and on between flushes.
     */
    private var offline = false
    private val network = MslNetwork(server.endpoint())
    private val sender = LoggingEventsSender(
        RequestQueue(Network { if (offline) throw VolleyError("offline") else network.performRequest(it) }),
        "session-1"
    )

    @Before
    fun clearQueue() {
        Logger.drainEvents()
    }

    @After
    fun stopServer() = server.stop()

    /** This test's events in each posted batch; the platform the run shares may log others meanwhile. */
    private fun posted() = server.clientLogs().map { batch -> batch.getAsJsonArray("events").filter { "level" in it.toString() || "offline" in it.toString() } }

    @Test
    fun loggedEventsReachTheServerAsOneJsonBatch() {
        Logger.logEvent(GameTelemetryEvent("levelUp", "{\"level\":2}"))
        Logger.logEvent(GameTelemetryEvent("levelDown", "{}"))
        assertTrue(sender.flush(5_000))
        // single() requires that exactly one batch holding this test's events reached the server.
        val batch = posted().single()
        assertEquals(2, batch.size)
        assertEquals("levelUp", batch[0].asJsonObject.getAsJsonArray("type")[1].asString)
        assertEquals("{\"level\":2}", batch[0].asJsonObject.get("details").asString)
        assertTrue(Logger.drainEvents().none { "level" in it.json.toString() })
    }

    @Test
    fun failedBatchIsKeptAndSentFirstWithItsFailureLoggedAfter() {
        offline = true
        Logger.logEvent(GameTelemetryEvent("levelUp", "{}"))
        // A throwing network makes flush return false and posts nothing; the next flush sends the
        // kept event first, followed by a record of the failure naming NETWORK_ERROR.
        assertFalse(sender.flush(5_000))
        offline = false
        assertTrue(sender.flush(5_000))
        val batch = posted().single()
        assertEquals(2, batch.size)
        assertEquals("levelUp", batch[0].asJsonObject.getAsJsonArray("type")[1].asString)
        assertTrue(batch[1].toString().contains("clv2DeliveryFailure"))
        assertTrue(batch[1].toString().contains("NETWORK_ERROR"))
    }
}
