/*
 * Checks ExponentialBackoffPolicy's delays: attempt 0 waits the first-retry delay, later attempts
 * start at the minimum and double up to the maximum, and jitter spreads each wait without going
 * past the maximum.
 */
package com.netflix.mediaclient.util.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExponentialBackoffPolicyTest {
    @Test
    fun firstRetryIsQuickThenGrowsFromTheMinimumUpToTheMaximum() {
        val policy = ExponentialBackoffPolicy(1_000, 0.0, 2.0, 60_000, 900_000)
        // For attempts 0 to 6: 1_000, then 60_000 doubling through 480_000, then 960_000 capped to
        // 900_000 and held there.
        assertEquals(listOf(1_000L, 60_000L, 120_000L, 240_000L, 480_000L, 900_000L, 900_000L), (0..6).map(policy::delayMs))
    }

    @Test
    fun jitterSpreadsEachWaitButNeverPastTheMaximum() {
        val policy = ExponentialBackoffPolicy(1_000, 0.5, 2.0, 60_000, 900_000)
        repeat(50) {
            assertTrue(policy.delayMs(0) in 500L..1_500L)
            // Attempt 10 is far past the cap, so with 0.5 jitter the 900_000 wait lands between
            // 450_000 and 900_000, never above; attempt 0 stays within 1_000 plus or minus half.
            assertTrue(policy.delayMs(10) in 450_000L..900_000L)
        }
    }
}
