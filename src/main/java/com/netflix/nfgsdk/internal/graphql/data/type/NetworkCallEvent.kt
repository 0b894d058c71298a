/*
 * Maps raw strings from the schema to NetworkCallEvent constants through safeValueOf, with
 * UNKNOWN__ catching any string not listed, and exposes the schema enum descriptor as type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * @param rawValue value matched by [safeValueOf]
 *
 *
 * ___Possible values___: MERGEABLE, UNMERGEABLE, UNKNOWN___
 */
enum class NetworkCallEvent(val rawValue: String) {
  MERGEABLE("MERGEABLE"),

  UNMERGEABLE("UNMERGEABLE"),

  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "NGPGuestTransferExperience",
    )

    /**
     * The match is exact and case-sensitive: "UNMERGEABLE" gives UNMERGEABLE, "mergeable" gives
     * UNKNOWN__, so it never throws the way valueOf would.
     */
    fun safeValueOf(rawValue: String): NetworkCallEvent = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
