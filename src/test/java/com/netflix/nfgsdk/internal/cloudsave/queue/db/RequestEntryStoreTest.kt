/*
 * Checks that RequestEntryStore queues entries per profile and game resource id. peek returns the
 * entry with the smallest timestamp, and among equal timestamps the one inserted first.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import com.example.hostgame.HostAppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class RequestEntryStoreTest {
    private val store = RequestEntryStore(RuntimeEnvironment.getApplication())

    private fun entry(game: String, time: Long, trace: String) = RequestEntry(
        profileGuid = "p1", gameResourceId = game, data = null, timestamp = time, traceId = trace, operation = 0
    )

    @Test
    fun peekGivesOldestOfThePairThenInsertionOrder() {
        store.insert(entry("slot-a", 20, "late"))
        store.insert(entry("slot-a", 10, "first"))
        store.insert(entry("slot-a", 10, "second"))
        store.insert(entry("slot-b", 5, "other-slot"))

        // Both entries at time 10 come before the one at 20. Of those two, first was inserted
        // before second.
        assertEquals("first", store.peek("p1", "slot-a")!!.traceId)
        store.remove("p1", "slot-a", "first")
        assertEquals("second", store.peek("p1", "slot-a")!!.traceId)
        // Nothing was stored for p2.
        assertNull(store.peek("p2", "slot-a"))

        store.clear()
        assertNull(store.peek("p1", "slot-b"))
    }
}
