/*
 * Maps the GraphQL enum SignupErrorReason to Kotlin constants that hold their wire strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class LeaderboardOption(val value: String) {
    ACCOUNT_ALREADY_EXISTS(
        value = "ACCOUNT_ALREADY_EXISTS"
    ),
    UNKNOWN_ERROR(
        value = "UNKNOWN_ERROR"
    ),
    UNKNOWN__(
        value = "UNKNOWN__"
    );

    val rawValue: String get() = value

    object Parser {
        fun fromRawValue(rawValue: String): LeaderboardOption = fromValue(rawValue)
    }

    companion object {
        val enumType = EnumType(
            name = "SignupErrorReason"
        )

        /**
         * Returns the constant whose value matches exactly and case-sensitively. Unmatched input
         * such as "account_already_exists" yields UNKNOWN__.
         */
        fun fromValue(value: String) = values().find {
            it.value == value
        } ?: UNKNOWN__
    }
}
