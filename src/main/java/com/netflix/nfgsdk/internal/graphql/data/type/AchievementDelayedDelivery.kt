/*
 * Mirrors the GraphQL enum NGPSocialExperience, and each constant's rawValue is the exact string
 * the server uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class AchievementDelayedDelivery(
  public val rawValue: String,
) {
  NONE("NONE"),
  NATIVE("NATIVE"),
  WEBVIEW("WEBVIEW"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public fun rawValue(): String = rawValue

  public companion object {
    public fun fromRawValue(rawValue: String): AchievementDelayedDelivery = fromValue(rawValue)

    public val enumType: EnumType = EnumType("NGPSocialExperience")

    /**
     * Scans values() for an exact rawValue match, so an unrecognized string such as "IFRAME"
     * yields UNKNOWN__ instead of throwing.
     */
    public fun fromValue(rawValue: String): AchievementDelayedDelivery = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
