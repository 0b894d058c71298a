/*
 * Supplies the ObjectType NGPSignupAccountConfirmMode, which is created once with no interfaces.
 * GetMetric.type() is the accessor the NGPSignupMode union uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialPlayerRowPresented {
    object GetMetric {
        
        fun type(): ObjectType = SocialPlayerRowPresented.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSignupAccountConfirmMode")

        fun type(): ObjectType = objectType
    }
}
