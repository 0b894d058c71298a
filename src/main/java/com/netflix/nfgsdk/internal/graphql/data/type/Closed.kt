/*
 * Maps the NGPPlayerPrivacy_SettingScope GraphQL enum to Kotlin constants, each storing its raw
 * server string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Closed(val putMetric: String) {
    YOU("YOU"),
    FRIENDS("FRIENDS"),
    UNKNOWN__("UNKNOWN__");

    companion object diff {
        private val type: EnumType = EnumType(name = "NGPPlayerPrivacy_SettingScope")

        fun getMetric(): EnumType = type

        /**
         * An unrecognised raw string such as "PUBLIC" falls back to UNKNOWN__ instead of throwing,
         * and the literal "UNKNOWN__" also maps there.
         */
        fun diff(rawValue: String): Closed = entries.firstOrNull { it.putMetric == rawValue } ?: UNKNOWN__
    }
}
