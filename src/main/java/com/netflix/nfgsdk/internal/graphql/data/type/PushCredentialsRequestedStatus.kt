/*
 * Builds the NGPFriendship_SendInvitationSuccess object type, the first of eight members listed in
 * the NGPFriendship_SendInvitationOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushCredentialsRequestedStatus {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPFriendship_SendInvitationSuccess")

        fun typeDef(): ObjectType = `typeDef`
    }
}
