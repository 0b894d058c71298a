/*
 * Mirrors the NGP_GameTrialStatus schema enum and converts server strings back into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Trial membership status of a player for a game.
 */
enum class NGP_GameTrialStatus(val rawValue: String) {
  /**
   * There is no active trial for this user.
   */
  NONE("NONE"),
  /**
   * There is active trial for this user.
   */
  ACTIVE("ACTIVE"),
  /**
   * Trial for this user has ended.
   */
  ENDED("ENDED"),
  /**
   * Catches any value not listed above, keeping decoding from failing.
   */
  UNKNOWN__("UNKNOWN__");

  object CompositeMetrics {
    fun set(): EnumType = definition
  }

  companion object {
    private val definition = EnumType("NGP_GameTrialStatus")

    fun type(): EnumType {
          return definition
        }
    /**
     * Uses an exact linear match over values(), so "ENDED" maps to ENDED, while "ended" or an
     * empty string maps to UNKNOWN__.
     */
    fun fromRawValue(value: String): NGP_GameTrialStatus = values().firstOrNull { it.rawValue == value }
        ?: UNKNOWN__
  }
}
