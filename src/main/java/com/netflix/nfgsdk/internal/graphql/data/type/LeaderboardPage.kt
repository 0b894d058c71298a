/*
 * GraphQL enum LeaderboardPage; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class LeaderboardPage(private val raw: String) {
  UNKNOWN__("UNKNOWN__");

  fun rawValue(): String = raw

  companion object {
    val type: EnumType = EnumType("LeaderboardPage", listOf("UNKNOWN__"))

    fun fromRawValue(rawValue: String): LeaderboardPage = values().find { it.raw == rawValue } ?: UNKNOWN__
  }
}
