/*
 * Checks the client-logging events that DefaultClLogger and ClErrorLogger queue. QueueKept stops
 * the running SDK's sender from taking events before drainEvents reads them. Each test drains
 * first, then picks its event out by a string it carries, because the SDK may queue other events
 * in between.
 */
package com.netflix.games.cl

import com.example.hostgame.HostAppRunner
import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.cl.model.game.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostAppRunner::class)
class DefaultClLoggerTest {
    @get:Rule
    val queueKept = QueueKept()

    @Test
    fun logErrorQueuesAnExceptionEvent() {
        Logger.drainEvents()
        DefaultClLogger().logError(IllegalStateException("boom"))
        val json = Logger.drainEvents().single { "boom" in it.json.toString() }.json
        // Index 1 of the type array is the specific event class after the general one.
        assertEquals("ExceptionOccurred", json.getJSONArray("type").getString(1))
        assertEquals(false, json.getBoolean("userVisible"))
    }

    @Test
    fun errorLoggerSendsAFatalErrorWithBriefDetails() {
        Logger.drainEvents()
        ClErrorLogger(DefaultClLogger()).logError(ErrorType.network, "GameDiscoveryNetworkError: fetch", "Unknown")
        val details = Logger.drainEvents().single { "GameDiscoveryNetworkError" in it.json.toString() }.json.getJSONObject("errorDetails")
        assertEquals("Unknown", details.getString("code"))
        // ClErrorLogger marks its error as fatal and puts the message first in briefDetails, with
        // the code passed last.
        assertTrue(details.getBoolean("fatal"))
        assertEquals("GameDiscoveryNetworkError: fetch", details.getJSONArray("briefDetails").getString(0))
    }
}
