/*
 * The SDK's one clock: wall-clock time in milliseconds, read from the system. Clock.system is its
 * instance. The other names callers use for it (TimeProvider, Timing, GameTime, TimeSource, Time,
 * and mediaclient.util.TimeUtils) all read this clock.
 */
package com.netflix.games.internal

class Clock private constructor() {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Same as currentTimeMillis. */
    fun now(): Long = currentTimeMillis()

    companion object {
        @JvmField
        val system = Clock()

        fun currentTimeMillis(): Long = system.currentTimeMillis()
    }
}
