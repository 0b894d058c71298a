/*
 * Maps the schema enum NGPPlayerGateLocation to Kotlin constants, each carrying its exact schema
 * string as rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class WifiConnection(
  public val rawValue: String,
) {
  PRIVACY_POLICY("PRIVACY_POLICY"),

  SDK_HELP_PAGE("SDK_HELP_PAGE"),

  LEARN_MORE_PAGE("LEARN_MORE_PAGE"),

  IN_GAME_MENU("IN_GAME_MENU"),

  SIGN_UP("SIGN_UP"),

  SIGN_IN("SIGN_IN"),

  RESET_PASSWORD("RESET_PASSWORD"),

  APP_OPEN("APP_OPEN"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val enumType: EnumType = EnumType(name = "NGPPlayerGateLocation")

    /**
     * Scans values() in declaration order and compares rawValue exactly, so "sign_in" or any
     * unlisted string yields UNKNOWN__ rather than throwing.
     */
    public fun safeValueOf(rawValue: String): WifiConnection {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
