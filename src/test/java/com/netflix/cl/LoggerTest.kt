/*
 * Tests the client-logging Logger through its shared static queue: starting, ending and cancelling
 * sessions, contexts attached to later events, and the JSON an event builds. clearQueue drains the
 * queue before each test so a test reads only the events it queued; drainEvents returns the queued
 * events, each with its json and path.
 */
package com.netflix.cl

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.context.TestAllocations
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.game.ErrorType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class LoggerTest {
    @Before
    fun clearQueue() {
        Logger.drainEvents()
    }

    @Test
    fun endSessionQueuesSessionAndEndEventWithIdAndDuration() {
        val id = Logger.INSTANCE.startSession(Session())
        // The 20 ms sleep makes the duration check below hold, since the end event's duration must
        // be at least 20.
        Thread.sleep(20)
        assertTrue(Logger.endSession(id))
        // Exactly two events are destructured here: the session's start event, then its
        // SessionEnded event.
        val (start, end) = Logger.drainEvents().map { it.json }
        assertEquals(id, start.getLong("sessionId"))
        assertEquals(id, end.getLong("sessionId"))
        assertEquals("SessionEnded", end.getJSONArray("type").getString(0))
        assertTrue(end.getLong("duration") >= 20)
        // A closed session cannot be ended again.
        assertFalse(Logger.endSession(id))
    }

    @Test
    fun endEventClosesOnlyAStartedSession() {
        val session = Session()
        // An end event for a session never started returns false and queues nothing; after
        // startSession the same end succeeds, giving start plus end, two events.
        assertFalse(Logger.endSession(SessionEnded(session)))
        Logger.startSession(session)
        assertTrue(Logger.endSession(SessionEnded(session)))
        assertEquals(2, Logger.drainEvents().size)
    }

    @Test
    fun cancelSessionDropsIt() {
        val id = Logger.startSession(Session())
        assertTrue(Logger.cancelSession(id))
        assertFalse(Logger.endSession(id))
        // A cancelled session queues nothing at all, not even its start event.
        assertTrue(Logger.drainEvents().isEmpty())
    }

    @Test
    fun laterEventsCarryTheLatestContextOfEachClass() {
        Logger.logEvent(DiscreteEvent())
        Logger.addContext(TestAllocations(JSONObject().put("1", 1)))
        // A second context of the same class replaces the first, so the later event carries one
        // context, whose allocations hold "2" = 3.
        Logger.addContext(TestAllocations(JSONObject().put("2", 3)))
        Logger.logPriorityEvent(DiscreteEvent(), "games/lifecycleevents")
        val (before, after) = Logger.drainEvents()
        // The event logged before any context was added carries no contexts key.
        assertFalse(before.json.has("contexts"))
        val contexts = after.json.getJSONArray("contexts")
        assertEquals(1, contexts.length())
        assertEquals(3, contexts.getJSONObject(0).getJSONObject("allocations").getInt("2"))
        assertEquals("games/lifecycleevents", after.path)
    }

    @Test
    fun eventJsonCarriesItsContextTypesAndFields() {
        val json = ErrorOccurred(
            null, null, ErrorType.network,
            ErrorDetails("code", null, true, null, arrayOf("brief")), "game", null,
        ).toJSONObject()
        // The type array runs from the general event class to the specific one.
        assertEquals("[\"DiscreteEvent\",\"game.ErrorOccurred\"]", json.getJSONArray("type").toString())
        assertEquals("network", json.getString("errorType"))
        assertEquals("brief", json.getJSONObject("errorDetails").getJSONArray("briefDetails").getString(0))
        // The null message is left out of errorDetails, not written as null.
        assertFalse(json.getJSONObject("errorDetails").has("message"))
    }
}
