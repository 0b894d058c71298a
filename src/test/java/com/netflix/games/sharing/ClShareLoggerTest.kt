/*
 * Checks the share logger's session events. The SDK's share sheet logs a start event and a
 * matching end event, and a failed share ends its session once, with the reason.
 */
package com.netflix.games.sharing

import com.example.hostgame.HostAppRunner
import com.netflix.cl.Logger
import com.netflix.nfgsdk.internal.GameAppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class ClShareLoggerTest {
    private val shares = ClShareLogger()

    @Before
    fun clearQueue() {
        // Draining before each test keeps earlier tests' events out of the queue it reads.
        Logger.drainEvents()
    }

    @Test
    fun theSdksShareSheetLogsTheShareAndItsResult() {
        GameAppContext.getInstance(RuntimeEnvironment.getApplication()).sdkUiApi
            .showShareSheet(ShareSheetConfig("Game", "Play it", "games/1"))
        // Only events carrying a sessionId are kept, and the destructuring takes the first two as
        // start and end.
        val (start, end) = Logger.drainEvents().map { it.json }.filter { it.has("sessionId") }
        assertEquals("ShareCommand", start.getString("command"))
        assertFalse(start.has("destination"))
        assertEquals(start.getLong("sessionId"), end.getLong("sessionId"))
        assertEquals("started", end.getJSONArray("shareInfo").getJSONObject(0).getString("resultCode"))
    }

    @Test
    fun failShareEndsTheSessionOnceWithTheReason() {
        val share = shares.startShare(null, null)
        shares.failShare(share, "cancelled")
        // endShare after failShare adds nothing, so exactly two events are logged.
        shares.endShare(share, "late", null)
        val events = Logger.drainEvents().map { it.json }
        assertEquals(2, events.size)
        assertEquals("[\"SessionEnded\",\"action.ActionFailed\"]", events[1].getJSONArray("type").toString())
        assertEquals("cancelled", events[1].getString("reason"))
    }
}
