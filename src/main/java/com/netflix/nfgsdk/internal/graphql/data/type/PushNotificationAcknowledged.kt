/*
 * Builds the NGPPlayer_ProfileIcon object type, listed first in the NGPPlayer_ProfileIconOutcome
 * union, ahead of NGPPlayer_ProfileIconUnavailableError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushNotificationAcknowledged {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPPlayer_ProfileIcon")

        fun typeDef(): ObjectType = `typeDef`
    }
}
