/*
 * Maps raw reason strings to PlatformLocalLogger constants through safeValueOf, with UNKNOWN__
 * taking any string not listed, and exposes the schema enum descriptor as type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * @param rawValue value matched by [safeValueOf]
 *
 *
 * ___Possible values___: PASSPORT_INVALID, UNEXPECTED_INTERNAL_FAILURE, FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN, UNKNOWN___
 */
enum class PlatformLocalLogger(val rawValue: String) {
  PASSPORT_INVALID("PASSPORT_INVALID"),

  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),

  FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN("FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN"),

  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "NGPCreateGamingWebSocketAccessTokenReason",
    )

    /**
     * Scans values() on every call, so "PASSPORT_INVALID" returns PASSPORT_INVALID and an unlisted
     * reason returns UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): PlatformLocalLogger = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
