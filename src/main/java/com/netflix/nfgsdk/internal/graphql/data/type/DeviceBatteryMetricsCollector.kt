/*
 * Maps raw strings of the GraphQL enum GameDetailsPageType to constants for game, show and movie
 * detail pages, plus a fallback.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class DeviceBatteryMetricsCollector(val rawValue: String) {
    GameDetailsPage(rawValue = "GameDetailsPage"),
    ShowDetailsPage(rawValue = "ShowDetailsPage"),
    MovieDetailsPage(rawValue = "MovieDetailsPage"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val pageType: EnumType = EnumType(name = "GameDetailsPageType")

        final fun type(): EnumType = pageType

        /**
         * Only exact matches count, so "gameDetailsPage" or a value not listed here becomes
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): DeviceBatteryMetricsCollector = values().find {
            it.rawValue == rawValue
                } ?: UNKNOWN__
        }
}
