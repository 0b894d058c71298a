/*
 * GraphQL enum DeviceBatteryMetricsCollectorType; only the UNKNOWN__ fallback is known from the callers, so every raw value maps to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class DeviceBatteryMetricsCollectorType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeviceBatteryMetricsCollectorType", listOf("UNKNOWN__"))

    fun safeValueOf(rawValue: String): DeviceBatteryMetricsCollectorType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
