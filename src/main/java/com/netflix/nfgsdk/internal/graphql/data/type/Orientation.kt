/*
 * GraphQL enum Orientation; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Orientation(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("Orientation", listOf("UNKNOWN__"))

    fun safeValueOf(rawValue: String): Orientation = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
