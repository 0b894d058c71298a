/*
 * Turns A/B test allocations into a JSON map from test id to cell and attaches it to the shared
 * logging context as TestAllocations.
 */
package com.netflix.nfgsdk.internal.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.Allocations
import org.json.JSONObject

/**
 * Adds the given allocations to the logging context as [TestAllocations].
 */
internal object MetricsLogger {

    @JvmStatic
    fun logMetrics(entries: List<Allocations.Allocation>) {
        // associate keeps the last cell when two entries share a test id, and an empty list still
        // adds an empty context.
        val data = entries.associate { it.testId().toString() to it.cell() }
        Logger.addContext(TestAllocations(JSONObject(data)))
    }
}
