/*
 * Maps the GraphQL enum NGPLimitsExceededErrorType to Kotlin constants, and each constant carries
 * its wire string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class KidsMode(val rawValue: String) {
    ONLINE_SLOTS_EXCEEDED(
        rawValue = "ONLINE_SLOTS_EXCEEDED"
    ),
    TOKENS_EXCEEDED(
        rawValue = "TOKENS_EXCEEDED"
    ),
    NO_SLOTS_AVAILABLE(
        rawValue = "NO_SLOTS_AVAILABLE"
    ),
    UNKNOWN__(
        rawValue = "UNKNOWN__"
    );

    companion object {
        val enumType = EnumType(
            name = "NGPLimitsExceededErrorType"
        )

        /**
         * Linear search over all constants. Any string not listed, such as "FOO", returns
         * UNKNOWN__ instead of throwing.
         */
        fun fromValue(rawValue: String) = values().find {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
