/*
 * Checks that allocations logged through MetricsLogger ride on later Logger events, with one value
 * per key.
 */
package com.netflix.nfgsdk.internal.logging

import com.example.hostgame.HostAppRunner
import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.Allocations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

// In the Robolectric sandbox, so the context it adds stays out of the plain Logger tests.
@RunWith(HostAppRunner::class)
class MetricsLoggerTest {
    @get:Rule
    val queueKept = QueueKept()

    @Test
    fun laterEventsCarryTheAllocationsWithTheLastCellPerTest() {
        MetricsLogger.logMetrics(listOf(Allocations.Allocation(7, 1), Allocations.Allocation(9, 2), Allocations.Allocation(7, 3)))
        // Drains what logMetrics itself queued, so only events logged after this are searched.
        Logger.drainEvents()
        Logger.logEvent(DiscreteEvent())
        // The expected map holds 7 to 3, the last of 1 and 3, and 9 to 2.
        val allocations = Logger.drainEvents().single { it.json.getJSONArray("type").length() == 1 }.json.getJSONArray("contexts").getJSONObject(0).getJSONObject("allocations")
        assertEquals("{\"7\":3,\"9\":2}", allocations.toString())
    }
}
