/*
 * Supplies the ObjectType NGPProgress_ValidationError, which is created once in the companion with
 * the same interface-list call as the other error types. CompositeMetrics.type() just returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialGetPresenceEnd {
    object CompositeMetrics {
        
        fun type(): ObjectType = SocialGetPresenceEnd.type()
        fun diff(): ObjectType = type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPProgress_ValidationError", implements = listOf(getScClkTck.getMetric.set()))

        fun type(): ObjectType = objectType
    }
}
