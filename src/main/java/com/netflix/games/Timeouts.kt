/*
 * Holds the shared ten-second default timeout, exposed statically to Java.
 */
package com.netflix.games

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object Timeouts {
  @JvmStatic
  val defaultTimeout = 10.toDuration(DurationUnit.SECONDS)
}
