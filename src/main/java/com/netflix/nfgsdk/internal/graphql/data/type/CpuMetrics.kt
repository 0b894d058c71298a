/*
 * Maps raw strings of the GraphQL enum ArtworkThemeSupplemental to Kotlin constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class CpuMetrics(val rawValue: String) {
    THEMATIC_13(rawValue = "THEMATIC_13"),
    UNKNOWN__("UNKNOWN__");

    fun rawValue(): String = rawValue

    companion object {
        val type: EnumType = EnumType(name = "ArtworkThemeSupplemental")

        /**
         * Any string without an exact, case-sensitive match yields UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): CpuMetrics =
            values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
