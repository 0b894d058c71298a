/*
 * Builds keys as activity name, a hyphen, then CompositeMetrics.nextId(), for example
 * MenuActivity-7.
 */
package com.netflix.mediaclient.ui

import com.netflix.games.internal.CompositeMetrics
import kotlin.jvm.JvmStatic

object NetflixActivitySessionKeyGenerator {
    @JvmStatic
    fun generate(activityName: String) = "$activityName-${CompositeMetrics.nextId()}"
}
