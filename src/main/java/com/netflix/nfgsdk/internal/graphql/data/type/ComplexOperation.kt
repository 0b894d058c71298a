/*
 * Maps the schema enum NGPPlayerPrivacy_BlockStatus to Kotlin constants, each keyed by its exact
 * rawValue string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class ComplexOperation(val rawValue: String) {

    NONE("NONE"),

    BLOCKED("BLOCKED"),

    /**
     * Matching is case-sensitive, so safeValueOf("blocked") also returns UNKNOWN__.
     */
    UNKNOWN__("UNKNOWN__")
    ;

  companion object {
      val enumType = EnumType("NGPPlayerPrivacy_BlockStatus")

      // Unrecognized raw values map to UNKNOWN__.
      fun safeValueOf(rawValue: String): ComplexOperation = values().find { it.rawValue == rawValue } ?: UNKNOWN__
      }
}
