/*
 * Declares the NGPPlayer_ResetPreferredLanguageOutcome union over two members: the type from
 * PushServiceInitialized and the NGPPlayer_ResetPreferredLanguageError type from
 * PushNotificationPresented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PushNotificationReceived {
    companion object Type {
        private val `typeDef` = UnionType("NGPPlayer_ResetPreferredLanguageOutcome",
                PushServiceInitialized.Type.typeDef(),
                PushNotificationPresented.Type.typeDef())

        fun typeDef(): UnionType = `typeDef`
    }
}
