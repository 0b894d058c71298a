/*
 * Draws the long session id that identifies one run of the SDK in a process: a random positive
 * number, so ids from different runs and devices do not repeat in practice.
 */
package com.netflix.games.internal

import kotlin.random.Random

class SessionIdGenerator {

    companion object {
        fun nextSessionId(): Long = Random.nextLong(1, Long.MAX_VALUE)
    }
}
