/*
 * Checks StatConversions: a stat's expiry is measured from its last field, with 0 meaning it never
 * expires. buildResults copies one error code onto every result, or with no code returns each
 * stat's record as data.
 */
package com.netflix.games.progression.stats

import com.netflix.games.progression.stats.StatConversions.Helper.isActive
import com.netflix.games.progression.stats.db.Stat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StatConversionsTest {
    private fun stat(version: Long) = Stat("id", "p1", "score", 7, 0, 0, version)

    @Test
    fun versionedStatExpiresAfterTheWindowUnversionedNever() {
        val now = StatConversions.currentTime()
        assertTrue(stat(0).isActive())
        assertTrue(stat(now).isActive())
        // A value one past the window, now minus window minus 1, already counts as expired.
        assertFalse(stat(now - StatConversions.window() - 1).isActive())
    }

    @Test
    fun errorCodeGoesToEveryResult() {
        val results = StatConversions.buildResults(5, listOf(stat(0), stat(1)), "req")
        assertEquals(listOf(5, 5), results.map { it.payload().error.code })
        val ok = StatConversions.buildResults(null, listOf(stat(0)), "req").single().payload().data
        assertEquals(SubmitStatRecordResult(StatRecord("score", 7), null), ok)
    }
}
