/*
 * Supplies the ObjectType NGPPublicUserLookupError, which is built once when the companion loads.
 * PutMetric.type() forwards to the companion, so both return the identical instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialGetPresenceStart {
    object PutMetric {
        
        fun type(): ObjectType = SocialGetPresenceStart.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPPublicUserLookupError", implements = listOf(getScClkTck.getMetric.set()))

        fun type(): ObjectType = objectType
    }
}
