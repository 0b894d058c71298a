/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object
 * NGPFriendship_InvitationNotFoundError, which has no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class InputKind {
    companion object Type {
        fun type(): ObjectType = type
        val type: ObjectType = ObjectType(
            name = "NGPFriendship_InvitationNotFoundError"
        )
    }
}
