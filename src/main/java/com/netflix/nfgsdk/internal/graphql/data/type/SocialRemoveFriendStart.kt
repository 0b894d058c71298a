/*
 * Supplies the ObjectType NGPSignupOrderConfirmMode, which is created once with no interfaces.
 * Diff.type() is the accessor the NGPSignupMode union uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialRemoveFriendStart {
    object Diff {
        
        fun type(): ObjectType = SocialRemoveFriendStart.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSignupOrderConfirmMode")

        fun type(): ObjectType = objectType
    }
}
