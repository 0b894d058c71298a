/*
 * Supplies the ObjectType NGPSignupReturningAccountMode, which is created once with no interfaces.
 * Set.type() is the accessor the NGPSignupMode union uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialRemoveFriendEnd {
    object Set {
        
        fun type(): ObjectType = SocialRemoveFriendEnd.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSignupReturningAccountMode")

        fun type(): ObjectType = objectType
    }
}
