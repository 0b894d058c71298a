/*
 * Maps raw GraphQL enum strings to constants, and UNKNOWN__ absorbs any string that is not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Types of apps
 */
enum class ApiError(val rawValue: String) {
  GAME("GAME"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "NGPPresence_AppType")

    /**
     * Does a linear scan over values() with an exact, case-sensitive match, so "game" falls
     * through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ApiError {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      return UNKNOWN__
    }
  }
}
