/*
 * Defines the union NGPPublicUserOutcome over three object types, each fetched through its nested
 * accessor. Because the union is built when this companion initializes, the companions of those
 * three classes are initialized at that point too.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SocialListBlocksEnd {
    object CompositeMetrics {
        
        fun type(): UnionType = SocialListBlocksEnd.type()
    }

    companion object {
        private val unionType: UnionType = UnionType("NGPPublicUserOutcome", SocialFriendshipStatusUpdated.Diff.type(), SocialBlockStatusUpdated.PutMetric.type(), SocialGetPresenceStart.PutMetric.type())

        fun type(): UnionType = unionType
    }
}
