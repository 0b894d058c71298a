/*
 * Mirrors the GraphQL enum RoundedCornerType with the values ALL and TOP, plus the UNKNOWN__
 * fallback.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class AchievementsRepo(
  public val rawValue: String,
) {
  ALL("ALL"),
  TOP("TOP"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    @JvmField
    public val enumType: EnumType = EnumType("RoundedCornerType")

    public fun fromValue(rawValue: String): AchievementsRepo = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__

    public fun safeValueOf(rawValue: String): AchievementsRepo = fromValue(rawValue)
  }
}
