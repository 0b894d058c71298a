/*
 * Exercises GameplayTracker's session bookkeeping by draining the shared log queue and keeping
 * only events tagged with this tracker's session ids. clearQueue drains the queue before each test
 * so earlier events are not counted. Start opens or reuses a session, stop logs the playing time
 * so far, a heartbeat logs the running total, and resetSession drops both the id and the total.
 */
package com.netflix.nfgsdk.internal.gameplay

import com.example.hostgame.HostAppRunner
import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.mediaclient.service.NetflixPlatformProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class GameplayTrackerTest {
    @get:Rule
    val queueKept = QueueKept()

    private val tracker = GameplayTracker(RuntimeEnvironment.getApplication())

    @Before
    fun clearQueue() {
        Logger.drainEvents()
    }

    /** This tracker's events: the running SDK's own tracker logs to the same queue under other session ids. */
    private fun events(vararg ids: String?) = Logger.drainEvents().filter { it.json.opt("gameSessionId") in ids }
        .onEach { assertEquals("games/lifecycleevents", it.path) }.map { it.json }

    @Test
    fun heartbeatIsSkippedBeforeAnyPlayingTime() {
        tracker.sendHeartbeat()
        // With no session started the tracker has no id, so any heartbeat it logged would carry no
        // session id. None may appear.
        assertTrue(Logger.drainEvents().none { it.json.optJSONArray("type")?.optString(1) == "game.GameHeartbeat" && it.json.opt("gameSessionId") == null })
    }

    @Test
    fun oneSessionKeepsItsIdAndAddsUpPlayingTimeAcrossStarts() {
        tracker.startGameplay()
        val id = tracker.getSessionId()
        assertNotNull(id)
        // The 20 ms sleeps make each duration measurable. The stop reports at least 20, and the
        // heartbeat at least 20 more, because the later starts keep the same session and its
        // total.
        Thread.sleep(20)
        tracker.stopGameplay()
        tracker.startGameplay()
        tracker.startGameplay()
        assertEquals(id, tracker.getSessionId())
        Thread.sleep(20)
        tracker.sendHeartbeat()

        val all = events(id)
        assertEquals(listOf("game.GameplayStart", "game.GameplayStop", "game.GameplayStart", "game.GameplayStart", "game.GameHeartbeat"),
            all.map { it.getJSONArray("type").getString(1) })
        assertTrue(all.all { it.getString("gameSessionId") == id })
        val stopped = all[1].getLong("duration")
        assertTrue(stopped >= 20)
        assertTrue(all[4].getLong("duration") >= stopped + 20)
    }

    @Test
    fun startHandsTheSessionIdToThePlatform() {
        tracker.startGameplay()
        assertEquals(tracker.getSessionId(), NetflixPlatformProvider.getGamePlaySessionId())
    }

    @Test
    fun resetDropsTheIdAndTheTotal() {
        tracker.startGameplay()
        val first = tracker.getSessionId()
        Thread.sleep(20)
        tracker.stopGameplay()
        // Resetting with the current id clears it, so the next start opens a new session whose
        // total begins at zero. A heartbeat sent with no id does not match either id passed to
        // events.
        tracker.resetSession(first)
        assertNull(tracker.getSessionId())
        tracker.sendHeartbeat()

        tracker.startGameplay()
        tracker.stopGameplay()
        val all = events(first, tracker.getSessionId())
        // Four events: the start and stop of the first session, then the start and stop of the
        // second.
        assertEquals(4, all.size)
        val (_, _, start, stop) = all
        assertNotEquals(first, start.getString("gameSessionId"))
        // Under 20 ms, which shows the second session did not carry over the first session's
        // total.
        assertTrue(stop.getLong("duration") < 20)
    }
}
