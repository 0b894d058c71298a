/*
 * GraphQL enum read and written by the type.c adapter of the same stem; its callers show only the
 * raw-value conversions, so only UNKNOWN__ is declared.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public enum class StatefulSystemMetricsCollectorType(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__"),
  ;

  public fun rawValue(): String = rawValue

  public companion object {
    public fun fromRawValue(rawValue: String): StatefulSystemMetricsCollectorType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
