/*
 * Maps the GraphQL enum NGP_GameReleaseStatus to Kotlin constants, each carrying its exact raw
 * string as rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class FetchPlayerAutoGenHandlesError(public val rawValue: String) {
  PRE_RELEASE("PRE_RELEASE"),
  PRE_RELEASE_TESTING("PRE_RELEASE_TESTING"),
  RELEASED("RELEASED"),
  NEARING_SUNSET("NEARING_SUNSET"),
  SUNSET("SUNSET"),
  UNAVAILABLE("UNAVAILABLE"),
  /**
   * This is the fallback for values the client does not know.
   */
  UNKNOWN__("UNKNOWN__");

  object putMetric {
    fun diff(): EnumType = gameReleaseStatus
  }

  public companion object {
    public val gameReleaseStatus: EnumType = EnumType("NGP_GameReleaseStatus")

    /**
     * Searches values() linearly; an unmatched string such as "BETA" yields UNKNOWN__ rather than
     * throwing.
     */
    public fun fromRawValue(rawValue: String): FetchPlayerAutoGenHandlesError =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
