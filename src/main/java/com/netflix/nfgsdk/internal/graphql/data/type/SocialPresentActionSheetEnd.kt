/*
 * Defines the union NGPSignupMode over five member types: one from
 * StatEventStarted.set.putMetric() and four from object classes in this package. Building the
 * union when the companion loads also initializes the companions of those classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SocialPresentActionSheetEnd {
    object GetMetric {
        
        fun type(): UnionType = SocialPresentActionSheetEnd.type()
    }

    companion object {
        private val unionType: UnionType = UnionType("NGPSignupMode", StatEventStarted.set.putMetric(), SocialRemoveFriendStart.Diff.type(), SocialRemoveFriendEnd.Set.type(), SocialPresenceUpdated.Diff.type(), SocialPlayerRowPresented.GetMetric.type())

        fun type(): UnionType = unionType
    }
}
