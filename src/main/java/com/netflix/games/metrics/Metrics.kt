/*
 * Declares how named string values are recorded on four channels (put, diff, set and get), each of
 * which implementers supply only in lazy form as a lambda. The eager variants are default methods
 * that wrap an already-known value in a lambda and forward it to the matching lazy method.
 * setMetricLazy has no eager counterpart.
 */
package com.netflix.games.metrics

/**
 * Records named string values, either directly or through lambdas that compute the value lazily.
 */
interface Metrics {

    /**
     * Records a metric whose value is computed lazily.
     *
     * @param name The name of the metric.
     * @param value A lambda that lazily computes the value of the metric.
     */
    fun putMetricLazy(name: String, value: () -> String)

    /**
     * Records a diff whose value is computed lazily.
     *
     * @param name The name of the metric.
     * @param value A lambda that lazily computes the value of the diff.
     */
    fun recordDiffLazy(name: String, value: () -> String)

    /**
     * Records a metric with a value that is already known, through [putMetricLazy].
     *
     * @param name The name of the metric.
     * @param value The value of the metric.
     */
    fun putMetricValue(name: String, value: String) = putMetricLazy(name) { value }

    /**
     * Records a diff with a value that is already known, through [recordDiffLazy].
     *
     * @param name The name of the metric.
     * @param value The value of the diff.
     */
    fun recordDiff(name: String, value: String) {
        // The value is computed before this call, so the lambda only hands it back; an
        // implementation that defers evaluation still sees the value as it was when recordDiff was
        // called.
        recordDiffLazy(name) { value }
    }

    /**
     * Sets a metric whose value is computed lazily.
     *
     * @param name The name of the metric.
     * @param value A lambda that lazily computes the value of the metric.
     */
    fun setMetricLazy(name: String, value: () -> String)

    /**
     * Records a metric whose value is computed lazily, on the channel used by [getMetricValue].
     *
     * @param name The name of the metric.
     * @param value A lambda that lazily computes the value of the metric.
     */
    fun getMetricLazy(name: String, value: () -> String)

    /**
     * Passes a value that is already known to [getMetricLazy].
     *
     * @param name The name of the metric.
     * @param value The value of the metric.
     */
    fun getMetricValue(name: String, value: String) = getMetricLazy(name) { value }

}
