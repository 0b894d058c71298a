/*
 * Mirrors the GraphQL enum NGPSocial_EvidenceType, whose only known value here is SAME_ACCOUNT.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class AchievementEventStart(
  public val rawValue: String,
) {
  SAME_ACCOUNT("SAME_ACCOUNT"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val enumType: EnumType = EnumType("NGPSocial_EvidenceType")

    /**
     * The match is exact and case-sensitive, so "same_account" or any other string falls back to
     * UNKNOWN__.
     */
    public fun fromValue(rawValue: String): AchievementEventStart = values().find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
