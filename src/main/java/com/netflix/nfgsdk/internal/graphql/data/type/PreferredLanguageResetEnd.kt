/*
 * Maps the schema enum "PinotBackgroundKind" to Kotlin constants that each carry their exact wire
 * string, with UNKNOWN__ catching any value outside the set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class PreferredLanguageResetEnd(
  @get:JvmName("putMetric")
  val rawValue: String,
) {
  STANDARD_RADIAL_GRADIENT("STANDARD_RADIAL_GRADIENT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object putMetric {
    /**
     * The lookup below scans values() in order and compares strings exactly, so a value that
     * differs only in case also lands on UNKNOWN__.
     */
    val metric: EnumType = com.apollographql.apollo3.api.EnumType("PinotBackgroundKind")

    // Falls back to UNKNOWN__ for raw values this client does not know.
    fun CompositeMetrics(rawValue: String): PreferredLanguageResetEnd = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
