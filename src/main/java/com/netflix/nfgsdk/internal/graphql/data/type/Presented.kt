/*
 * Builds the NGPPlayer_HandleSuggestionsPoolExhaustedError object type, which the
 * NGPPlayer_SuggestHandleOutcome union lists as one of its members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Presented {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPPlayer_HandleSuggestionsPoolExhaustedError")

        fun typeDef(): ObjectType = `typeDef`
    }
}
