/*
 * Converts raw status strings into enum constants, and any unlisted value becomes UNKNOWN__
 * instead of throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible values for the Presence Status of a player.
 */
enum class AppStateChanged(val rawValue: String) {
  /**
   * Player is online.
   */
  ONLINE("ONLINE"),
  /**
   * Player is offline.
   */
  OFFLINE("OFFLINE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "NGPPresence_Status")

    /**
     * Each call gets a fresh array from values() and compares rawValue strings in declaration
     * order, and the non-null String parameter rules out null input.
     */
    fun safeValueOf(rawValue: String): AppStateChanged {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) {
          return enumValue
        }
      }
      return UNKNOWN__
    }
  }
}
