/*
 * Reaches the SDK clock (Clock.system) as TimeSource.Clock.now(); Time is another name for it.
 */
package com.netflix.games.internal

object TimeSource {
    @JvmField
    val Clock: com.netflix.games.internal.Clock = com.netflix.games.internal.Clock.system
}

typealias Time = TimeSource
