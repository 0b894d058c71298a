/*
 * Builds the NGPPlayer_ResetPreferredLanguageError object type, listed second among the members of
 * NGPPlayer_ResetPreferredLanguageOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushNotificationPresented {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPPlayer_ResetPreferredLanguageError")

        fun typeDef(): ObjectType = `typeDef`
    }
}
