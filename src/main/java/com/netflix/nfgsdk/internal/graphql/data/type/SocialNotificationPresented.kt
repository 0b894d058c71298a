/*
 * Supplies the ObjectType NGPSSOLoginSuccess, which is built once without interfaces. Set.type()
 * forwards to it and supplies this member to the NGPSSOLoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialNotificationPresented {
    object Set {
        
        fun type(): ObjectType = SocialNotificationPresented.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSSOLoginSuccess")

        fun type(): ObjectType = objectType
    }
}
