/*
 * GraphQL enum StringEnumType; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class StringEnumType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("StringEnumType", listOf("UNKNOWN__"))

    fun fromRawValue(rawValue: String): StringEnumType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
