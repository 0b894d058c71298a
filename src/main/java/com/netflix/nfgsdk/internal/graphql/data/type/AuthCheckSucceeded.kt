/*
 * Converts raw strings to enum constants, and anything unrecognised maps to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible values for which Profile Gate Experience to show
 */
enum class AuthCheckSucceeded(val rawValue: String) {
  DEFAULT("DEFAULT"),
  WITH_DISCOVERY("WITH_DISCOVERY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val type: EnumType = EnumType(name = "NGPProfileGateExperience")

    /**
     * Only an exact, case-sensitive match returns a named constant, so "default" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AuthCheckSucceeded {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      return UNKNOWN__
    }
  }
}
