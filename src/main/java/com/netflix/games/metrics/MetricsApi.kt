/*
 * A game-facing API that logs its calls under its tag and records the outcome of every result
 * (ok, or the error code) in its metrics before handing the result to the game.
 */
package com.netflix.games.metrics

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log

interface MetricsApi {
    val metrics: CompositeMetrics
    val tag: String

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun <T> reportResult(result: NetflixResult<T>): NetflixResult<T> {
        metrics.putMetricLazy(tag) { result.error?.let { "error ${it.code}" } ?: "ok" }
        return result
    }
}
