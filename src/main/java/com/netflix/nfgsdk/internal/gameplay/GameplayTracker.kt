/*
 * Times gameplay sessions and emits start, stop and heartbeat events both to the logger and to the
 * GameplayReporter. Playing time is kept as accumulatedMs plus the running span since startedAt,
 * where a startedAt of 0 means not running. stopGameplay adds the running span to the total and
 * clears startedAt. Later start and stop cycles therefore keep adding to the total until
 * resetSession sets both values to zero.
 */
package com.netflix.nfgsdk.internal.gameplay

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.TimeUtils
import com.netflix.nfgsdk.internal.gameplay.reporting.GameplayReporter

class GameplayTracker(private val context: Context){

    private val logTag = "nf_game_play"
    private val eventsPath = "games/lifecycleevents"

    private val session = GameSession(context)
    private val reporter = GameplayReporter(context)
    /**
     * Zero while stopped, so the elapsed formulas add nothing for a running span.
     */
    private var startedAt: Long = 0
    private var accumulatedMs: Long = 0

    fun startGameplay() {
        // Prepares the reporter and starts the session before the session id is read, so the start
        // event carries the current id.
        reporter.prepare()
        val previousSessionId = session.currentSessionId()
        session.start()
        startedAt = TimeUtils.now()

        val sessionId = session.currentSessionId()
        val isValid = StringUtils.safeEquals(previousSessionId, sessionId)
        if (!isValid) {
            accumulatedMs = 0
        }

        GameplayStart(sessionId, null).also {
            Logger.logPriorityEvent(it, eventsPath)
            reporter.reportStart(it)
        }

        Log.d(logTag, "start - sessionId: $sessionId, duration: ${accumulatedMs + (if (startedAt > 0) TimeUtils.now() - startedAt else 0L)}")
    }

    fun stopGameplay() {
        val sessionId = session.currentSessionId()

        Log.d(logTag, "stop -  sessionId: $sessionId, duration: ${accumulatedMs + (if (startedAt > 0) TimeUtils.now() - startedAt else 0L)}")

        session.stop()

        // Reports the total including the current span. For example, 5000 ms accumulated and a
        // start 2000 ms ago gives 7000.
        GameplayStop(accumulatedMs + (if (startedAt > 0) TimeUtils.now() - startedAt else 0L), sessionId, null).also {
            Logger.logPriorityEvent(it, eventsPath)
            reporter.reportStop(it)
        }

        // The total is updated only after the stop event has been sent.
        accumulatedMs += (if (startedAt > 0) TimeUtils.now() - startedAt else 0L)
        startedAt = 0

    }

    fun sendHeartbeat() {
        val sessionId = session.currentSessionId()
        val elapsed = accumulatedMs + (if (startedAt > 0) TimeUtils.now() - startedAt else 0L)

        // A heartbeat is skipped before any time has been recorded or when there is no session id.
        if (elapsed > 0 && sessionId != null) {
            GameHeartbeat(elapsed, sessionId, null).also {
                Logger.logPriorityEvent(it, eventsPath)
                reporter.reportHeartbeat(it)
            }

            Log.d(logTag, "heartbeat - sessionId: $sessionId, duration: $elapsed")
        } else {
            Log.d(logTag, "heartbeat - skip - sessionId: $sessionId, duration: $elapsed")
        }
    }

    fun getSessionId(): String? {
        return session.currentSessionId()
    }

    /**
     * The argument is only logged; the session's own reset decides the new id.
     */
    fun resetSession(sessionId: String?) {
        Log.d(logTag, "resetting session: $sessionId")
        startedAt = 0
        accumulatedMs = 0
        session.reset()
    }
}
