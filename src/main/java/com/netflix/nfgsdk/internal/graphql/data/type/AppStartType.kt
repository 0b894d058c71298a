/*
 * Turns raw strings into enum constants and keeps UNKNOWN__ as the fallback for values the client
 * does not list.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible namespaces for a feature
 */
enum class AppStartType(val rawValue: String) {
  SOCIAL("SOCIAL"),
  OAUTH_LOGIN("OAUTH_LOGIN"),
  GUEST("GUEST"),
  KIDS_GAME("KIDS_GAME"),
  BACKTRACE_ATTACHMENT("BACKTRACE_ATTACHMENT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "NGPFeature_Namespace")

    /**
     * UNKNOWN__ is itself in values(), so the input "UNKNOWN__" returns it through a match rather
     * than through the fallback, and "GUEST" returns GUEST on the third comparison.
     */
    fun safeValueOf(rawValue: String): AppStartType {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      return UNKNOWN__
    }
  }
}
