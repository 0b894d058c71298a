/*
 * Reaches the SDK clock (Clock.system) as TimeProvider.now() or TimeProvider.clock.now(); Timing
 * and GameTime are other names for it.
 */
package com.netflix.games.internal

object TimeProvider {
    val clock: Clock = Clock.system

    fun now(): Long = clock.now()
}

typealias Timing = TimeProvider

typealias GameTime = TimeProvider
