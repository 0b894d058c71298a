/*
 * Exposes the Apollo ObjectType NGPPublicUserNotFoundError, which is created once when the
 * companion loads. PutMetric.type() forwards to it, so every caller gets the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialBlockStatusUpdated {
    object PutMetric {
        
        fun type(): ObjectType = SocialBlockStatusUpdated.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPPublicUserNotFoundError", implements = listOf(getScClkTck.getMetric.set()))

        fun type(): ObjectType = objectType
    }
}
