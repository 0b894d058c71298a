/*
 * Maps the schema enum ArtworkContentBranding to Kotlin constants; only N_GAMES is a known value
 * here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class CpuFrequencyMetricsCollector(val rawValue: String) {

    N_GAMES("N_GAMES"),

    UNKNOWN__("UNKNOWN__")
    ;

  companion object {
      @JvmField
      val enumType = EnumType("ArtworkContentBranding")

      // Unrecognized raw values map to UNKNOWN__.
      fun safeValueOf(rawValue: String): CpuFrequencyMetricsCollector = values().find {
      it.rawValue == rawValue } ?: UNKNOWN__
      }
}
