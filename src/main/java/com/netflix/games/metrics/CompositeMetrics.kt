/*
 * Metrics that hand every value on to each of the Metrics it was built with.
 */
package com.netflix.games.metrics

class CompositeMetrics(private vararg val parts: Metrics) : Metrics {
    override fun putMetricLazy(name: String, value: () -> String) = parts.forEach { it.putMetricLazy(name, value) }

    override fun recordDiffLazy(name: String, value: () -> String) = parts.forEach { it.recordDiffLazy(name, value) }

    override fun setMetricLazy(name: String, value: () -> String) = parts.forEach { it.setMetricLazy(name, value) }

    override fun getMetricLazy(name: String, value: () -> String) = parts.forEach { it.getMetricLazy(name, value) }
}
