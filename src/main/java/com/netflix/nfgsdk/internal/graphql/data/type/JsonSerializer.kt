/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object
 * NGPFriendship_RejectInvitationError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class JsonSerializer {
    companion object Type {
        fun type(): ObjectType = type
        val type: ObjectType = ObjectType(
            name = "NGPFriendship_RejectInvitationError"
        )
    }
}
