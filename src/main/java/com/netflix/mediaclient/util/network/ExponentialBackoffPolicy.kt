/*
 * Backoff that retries once quickly and then exponentially: the first attempt waits
 * initialDelayMs, attempt n >= 1 waits minDelayMs * multiplier^(n-1), capped at maxDelayMs. Each
 * wait is spread by up to jitterFactor of itself either way (0.5: between half and one and a half
 * times), and never exceeds maxDelayMs.
 */
package com.netflix.mediaclient.util.network

import kotlin.math.pow
import java.util.Random

class ExponentialBackoffPolicy(
    private val initialDelayMs: Int,
    private val jitterFactor: Double,
    private val multiplier: Double,
    private val minDelayMs: Int,
    private val maxDelayMs: Int,
    private val random: Random = Random()
) : BackoffPolicy {
    override fun delayMs(attempt: Int): Long {
        val base = if (attempt <= 0) {
            initialDelayMs.toDouble()
        } else {
            minOf(maxDelayMs.toDouble(), minDelayMs * multiplier.pow(attempt - 1))
        }
        val jittered = base * (1 + jitterFactor * (random.nextDouble() * 2 - 1))
        return minOf(maxDelayMs.toDouble(), jittered).toLong()
    }
}
