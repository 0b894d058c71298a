/*
 * Maps the MembershipStatus schema enum to Kotlin constants, each keeping its exact wire string,
 * and turns incoming strings back into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible membership status values.
 */
enum class MembershipStatus(val rawValue: String) {
  CURRENT_MEMBER("CURRENT_MEMBER"),
  FORMER_MEMBER("FORMER_MEMBER"),
  /**
   * Never member status.
   */
  NEVER_MEMBER("NEVER_MEMBER"),
  /**
   * Non registered member status.
   */
  NON_REGISTERED_MEMBER("NON_REGISTERED_MEMBER"),
  /**
   * Fallback for any string this enum does not list, so decoding never throws.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val definition = EnumType("MembershipStatus")

    fun type(): EnumType {
          return definition
        }
    /**
     * Scans the constants for an exact, case-sensitive match, so "FORMER_MEMBER" gives
     * FORMER_MEMBER, while "former_member" or "TRIAL" gives UNKNOWN__.
     */
    fun fromRawValue(value: String): MembershipStatus = values().firstOrNull { it.rawValue == value }
        ?: UNKNOWN__
  }
}
