/*
 * Builds the NGPPlayer_ProfileIconUnavailableError object type, one of the two members of the
 * NGPPlayer_ProfileIconOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushCredentialsRequested {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPPlayer_ProfileIconUnavailableError")

        fun typeDef(): ObjectType = `typeDef`
    }
}
