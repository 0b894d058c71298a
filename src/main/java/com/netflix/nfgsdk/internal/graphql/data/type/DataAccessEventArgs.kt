/*
 * Mirrors the GraphQL enum NGPFriendship_FriendshipStatus, pairing each constant with its wire
 * string and exposing the enum's schema descriptor through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class DataAccessEventArgs(val rawValue: String) {
    NONE(rawValue = "NONE"),
    FRIENDS(rawValue = "FRIENDS"),
    SENT_FRIEND_INVITE(rawValue = "SENT_FRIEND_INVITE"),
    RECEIVED_FRIEND_INVITE(rawValue = "RECEIVED_FRIEND_INVITE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val friendshipStatus: EnumType = EnumType(name = "NGPFriendship_FriendshipStatus")

        final fun type(): EnumType = friendshipStatus

        /**
         * Exact, case-sensitive lookup; for example "friends" finds nothing and returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): DataAccessEventArgs = values().find {
            it.rawValue == rawValue
                } ?: UNKNOWN__
        }
}
