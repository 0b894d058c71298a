/*
 * Holds the ObjectType descriptor for NGPFriendship_Friendship, built once in the companion
 * without interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DataAccessEvent {
    companion object {
        private val friendship: ObjectType = ObjectType(name = "NGPFriendship_Friendship")

        final fun type(): ObjectType = friendship
    }
}
