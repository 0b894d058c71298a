/*
 * Checks the Room stats DAO on an in-memory database: per-profile queue order and limit, deletion
 * by id, and how sync attempts are counted.
 */
package com.netflix.games.progression.stats.db

import androidx.room.Room
import com.example.hostgame.HostAppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class StatsDaoTest {
    /**
     * allowMainThreadQueries lets the tests call the DAO directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getStatsDao()

    @After
    fun close() = db.close()

    @Test
    fun queueIsPerProfileOldestFirstAndSentRowsLeave() {
        dao.insert(Stat("c", "p1", "score", 3, 300))
        dao.insert(Stat("a", "p1", "score", 1, 100))
        dao.insert(Stat("x", "p2", "score", 9, 50))
        dao.insert(Stat("b", "p1", "kills", 2, 200))

        // Only p1's rows come back, ascending by the fifth field (100, 200, 300), and cut to the
        // limit of 2.
        assertEquals(listOf("a", "b"), dao.getStats("p1", 2).map { it.id })
        // Deletion matches ids across profiles, so p2's row x goes too.
        dao.deleteStats(listOf("a", "x"))
        assertEquals(listOf("b", "c"), dao.getStats("p1", 10).map { it.id })
        assertEquals(emptyList<Stat>(), dao.getStats("p2", 10))
    }

    @Test
    fun syncAttemptCountsRetriesAndKeepsFirstSyncTime() {
        dao.insert(Stat("a", "p1", "score", 1, 100))
        dao.insert(Stat("b", "p1", "score", 2, 200))
        dao.markSyncAttempt(listOf("a"), 1000)
        // The sixth field goes up by one per call, while the seventh keeps the first call's time:
        // a ends at 2 and 1000, b at 1 and 2000.
        dao.markSyncAttempt(listOf("a", "b"), 2000)

        assertEquals(listOf(Stat("a", "p1", "score", 1, 100, 2, 1000), Stat("b", "p1", "score", 2, 200, 1, 2000)),
            dao.getStats("p1", 10))
    }
}
