/*
 * Declares the NGPFriendship_SendInvitationOutcome union of eight member types, starting with
 * NGPFriendship_SendInvitationSuccess from PushCredentialsRequestedStatus.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationType {
    companion object Type {
        /**
         * Members are passed as varargs, so building this union first initializes all eight member
         * companions through their typeDef() calls.
         */
        private val `typeDef` = UnionType("NGPFriendship_SendInvitationOutcome",
                PushCredentialsRequestedStatus.Type.typeDef(), ContextType.Type.typeDef(),
                addJsonSerializerToJson.Type.typeDef(), HistogramBucket.Type.typeDef(),
                getErrorString.Type.typeDef(), addStringToJson.Type.typeDef(), getId.Type.typeDef(),
                NetflixTraceEventTypeTiming.Type.typeDef())

        fun typeDef(): UnionType = `typeDef`
    }
}
