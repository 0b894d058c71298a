/*
 * Builds keys as activity name, a hyphen, then a number counting up from 1 in the process, for
 * example MenuActivity-7.
 */
package com.netflix.mediaclient.ui

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

object NetflixActivitySessionKeyGenerator {
    private val nextId = AtomicInteger()

    @JvmStatic
    fun generate(activityName: String) = "$activityName-${nextId.incrementAndGet()}"
}
