/*
 * GraphQL enum TestAllocationsType; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class TestAllocationsType(private val raw: String) {
  UNKNOWN__("UNKNOWN__");

  fun rawValue(): String = raw

  companion object {
    val type: EnumType = EnumType("TestAllocationsType", listOf("UNKNOWN__"))

    fun fromRawValue(rawValue: String): TestAllocationsType = values().find { it.raw == rawValue } ?: UNKNOWN__
  }
}
