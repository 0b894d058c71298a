/*
 * Lists the values of the GraphQL enum NGPSSOLoginFailureCause, and each value carries its wire
 * string in rawValue. Diff.fromRawValue maps a string back to a value and falls back to UNKNOWN__,
 * so an unrecognized server value never throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class SocialListBlocksStart  constructor(rawValue_: kotlin.String) {
    INELIGIBLE("INELIGIBLE"),

    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),

    TOKEN_INVALID("TOKEN_INVALID"),
    UNKNOWN__("UNKNOWN__");

    val rawValue: kotlin.String = rawValue_

  object Diff {
      /**
       * The search runs in declaration order. For example, "TOKEN_INVALID" yields TOKEN_INVALID,
       * while "EXPIRED" matches nothing and yields UNKNOWN__.
       */
      fun fromRawValue(rawValue: kotlin.String): SocialListBlocksStart = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun type(): EnumType = SocialListBlocksStart.type()
  }

  object Parser {
    fun fromRawValue(rawValue: kotlin.String): SocialListBlocksStart = Diff.fromRawValue(rawValue)
  }
  companion object {
    private val enumType: EnumType = EnumType(name = "NGPSSOLoginFailureCause")

    fun type(): EnumType = enumType
  }
}
