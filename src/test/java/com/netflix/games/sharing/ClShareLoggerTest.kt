package com.netflix.games.sharing

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ClShareLoggerTest {
    private val shares = ClShareLogger()

    @Before
    fun clearQueue() {
        Logger.drainEvents()
    }

    @Test
    fun endShareSendsTheShareAndItsResult() {
        val share = shares.startShare(AppView.gameDetails, null)
        assertTrue(Logger.drainEvents().isEmpty())
        shares.endShare(share, "ok", null)
        val (start, end) = Logger.drainEvents().map { it.json }
        assertEquals(share.id, start.getLong("sessionId"))
        assertEquals("gameDetails", start.getString("source"))
        assertEquals("ShareCommand", start.getString("command"))
        assertFalse(start.has("destination"))
        assertEquals(share.id, end.getLong("sessionId"))
        assertEquals("ok", end.getJSONArray("shareInfo").getJSONObject(0).getString("resultCode"))
    }

    @Test
    fun failShareEndsTheSessionOnceWithTheReason() {
        val share = shares.startShare(null, null)
        shares.failShare(share, "cancelled")
        shares.endShare(share, "late", null)
        val events = Logger.drainEvents().map { it.json }
        assertEquals(2, events.size)
        assertEquals("[\"SessionEnded\",\"action.ActionFailed\"]", events[1].getJSONArray("type").toString())
        assertEquals("cancelled", events[1].getString("reason"))
    }
}
