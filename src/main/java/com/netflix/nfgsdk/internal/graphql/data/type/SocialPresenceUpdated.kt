/*
 * Supplies the ObjectType NGPSignupMembershipActiveMode, which is created once with no interfaces.
 * Diff.type() is the accessor the NGPSignupMode union uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPresenceUpdated {
    object Diff {
        
        fun type(): ObjectType = SocialPresenceUpdated.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSignupMembershipActiveMode")

        fun type(): ObjectType = objectType
    }
}
