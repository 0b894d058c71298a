/*
 * Provides one ObjectType for PinotContextualArtwork, declared as implementing the interface type
 * that GuestModeSetupEnd.diff.getMetric() returns, and builds it once with the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Callback {
    companion object CompositeMetrics {
        private val type: ObjectType = ObjectType(
            name = "PinotContextualArtwork",
            implements = listOf(
                GuestModeSetupEnd.diff.getMetric()
            )
        )

        fun putMetric(): ObjectType = type
    }
}
