/*
 * The client-logging entry point. Events become JSON when logged and wait in a queue that the
 * sender drains (a priority event at once); each carries the contexts added so far. A started session gets an id and its start
 * time is kept; ending it queues the session and its end event (with the duration), cancelling it
 * drops it. Kotlin and Java callers may also go through INSTANCE.
 */
package com.netflix.cl

import com.netflix.cl.model.JsonSerializable
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONArray
import org.json.JSONObject

object Logger {
    /**
     * A getter with no backing field, so it does not clash with the object's own static INSTANCE.
     */
    val INSTANCE: Logger get() = this

    /**
     * An event's JSON as queued; path is set only for priority events, which go to that path.
     */
    class QueuedEvent(val json: JSONObject, val path: String?)

    private class OpenSession(val session: Session, val startedAt: Long)

    private var lastSessionId = 0L
    private val openSessions = HashMap<Long, OpenSession>()

    /**
     * One context per class: adding another of the same class replaces it.
     */
    private val contexts = LinkedHashMap<Class<*>, JsonSerializable>()
    private val queue = ArrayList<QueuedEvent>()

    @Synchronized
    fun logEvent(event: DiscreteEvent) {
        enqueue(event.toJSONObject(), null)
    }

    /**
     * Told after a priority event is queued, so that the sender sends it without waiting.
     */
    @Volatile
    var priorityListener: Runnable? = null

    fun logPriorityEvent(event: DiscreteEvent, path: String) {
        synchronized(this) { enqueue(event.toJSONObject(), path) }
        priorityListener?.run()
    }

    @Synchronized
    fun startSession(session: Session): Long {
        val id = ++lastSessionId
        session.id = id
        openSessions[id] = OpenSession(session, System.currentTimeMillis())
        return id
    }

    /**
     * Ends the open session with this id; false when none is open under it.
     */
    @Synchronized
    fun endSession(sessionId: Long?): Boolean {
        val open = openSessions[sessionId] ?: return false
        return endSession(SessionEnded(open.session))
    }

    /**
     * Ends the session the event names; false when that session was never started or is closed.
     */
    @Synchronized
    fun endSession(ended: SessionEnded): Boolean {
        val open = openSessions.remove(ended.session.id) ?: return false
        enqueue(open.session.toJSONObject(), null)
        enqueue(ended.toJSONObject().put("duration", System.currentTimeMillis() - open.startedAt), null)
        return true
    }

    /**
     * Ends every open session of this type (for example the navigations buttons started), oldest
     * first.
     */
    @Synchronized
    fun endSessions(type: Class<out Session>) {
        openSessions.values.filter { type.isInstance(it.session) }.forEach { endSession(SessionEnded(it.session)) }
    }

    /**
     * Drops the open session with this id, so nothing of it is sent.
     */
    @Synchronized
    fun cancelSession(sessionId: Long?): Boolean = openSessions.remove(sessionId) != null

    @Synchronized
    fun addContext(context: JsonSerializable) {
        contexts[context.javaClass] = context
    }

    /**
     * Hands the queued events, oldest first, to the sender and empties the queue.
     */
    @Synchronized
    fun drainEvents(): List<QueuedEvent> = ArrayList(queue).also { queue.clear() }

    private fun enqueue(json: JSONObject, path: String?) {
        if (contexts.isNotEmpty()) {
            json.put("contexts", JSONArray(contexts.values.map { it.toJSONObject() }))
        }
        queue.add(QueuedEvent(json, path))
    }
}
