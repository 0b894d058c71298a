/*
 * Forwards every metric read to a replaceable source.
 */
package com.netflix.games.internal

/**
 * Delegates all metric values to the current [source].
 */
object SdkMetrics: MetricSource {

    /**
     * JvmField exposes this as a plain public field, so callers can swap the source, and every
     * later call reads the new one.
     */
    @JvmField
    var source : MetricSource =  MetricSourceImpl()

    override fun startTime(): Long {
        return source.startTime()
    }

    override fun endTime(): Long {
        return source.endTime()
    }

    override fun elapsed(): Long {
        return source.elapsed()
    }

    override fun counter(): Long {
        return source.counter()
    }

    override fun label(): String {
        return source.label()
    }

}
