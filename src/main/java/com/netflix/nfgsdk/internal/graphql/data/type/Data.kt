/*
 * Supplies the ObjectType descriptor for NGPFriendship_FriendshipNotFoundError; the same instance
 * is returned on every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Data {
    object set {
        fun set(): ObjectType = friendshipNotFoundError
    }

    companion object {
        private val friendshipNotFoundError: ObjectType = ObjectType(name = "NGPFriendship_FriendshipNotFoundError")

        final fun type(): ObjectType = friendshipNotFoundError
    }
}
