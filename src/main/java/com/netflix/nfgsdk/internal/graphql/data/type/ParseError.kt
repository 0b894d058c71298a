/*
 * Maps raw strings to ParseError constants through safeValueOf, with UNKNOWN__ absorbing anything
 * unrecognised.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * @param rawValue value matched by [safeValueOf]
 *
 *
 * ___Possible values___: GROWTH, MESSAGING, OTHER, UNKNOWN___
 */
enum class ParseError(val rawValue: String) {
  GROWTH("GROWTH"),

  MESSAGING("MESSAGING"),

  OTHER("OTHER"),

  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val enumType: EnumType = EnumType(
      name = "GrowthNodeType",
    )

    /**
     * Exact match only: "OTHER" gives OTHER, while "Other" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ParseError = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
