/*
 * Declares the NGPPlayer_ProfileIconOutcome union, whose value is either an NGPPlayer_ProfileIcon
 * or an NGPPlayer_ProfileIconUnavailableError, told apart by __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationDismissed {
    companion object Type {
        private val `typeDef` = UnionType("NGPPlayer_ProfileIconOutcome",
                PushNotificationAcknowledged.Type.typeDef(), PushCredentialsRequested.Type.typeDef())

        fun typeDef(): UnionType = `typeDef`
    }
}
