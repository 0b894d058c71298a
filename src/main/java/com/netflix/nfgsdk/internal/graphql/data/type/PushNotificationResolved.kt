/*
 * Declares the NGPPlayer_SuggestHandleOutcome union with three members. One of them is
 * NGPPlayer_HandleSuggestionsPoolExhaustedError from Presented, and the members are listed in
 * argument order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationResolved {
    companion object Type {
        private val `typeDef` = UnionType("NGPPlayer_SuggestHandleOutcome",
                ApiBase.Type.typeDef(), Presented.Type.typeDef(), ApiRequestCached.Type.typeDef())

        fun typeDef(): UnionType = `typeDef`
    }
}
