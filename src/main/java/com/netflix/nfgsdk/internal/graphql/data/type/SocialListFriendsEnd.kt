/*
 * Supplies the ObjectType NGPSSOLoginFailure, which has no interfaces and is built once.
 * Set.type() forwards to it and is the accessor the NGPSSOLoginOutcome union uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialListFriendsEnd {
    object Set {
        
        fun type(): ObjectType = SocialListFriendsEnd.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSSOLoginFailure")

        fun type(): ObjectType = objectType
    }
}
