/*
 * GraphQL enum Position; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Position(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object Parser {
    val type: EnumType = EnumType("Position", listOf("UNKNOWN__"))

    fun fromRawValue(rawValue: String): Position = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
