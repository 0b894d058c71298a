/*
 * Supplies one ObjectType for PinotHorizontalArtworkWithPlaybackEntityTreatment, listing the type
 * from Achievement.diff.getMetric() as an implemented interface, and builds it once with the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ClLogger {
    companion object diff {
        private val type: ObjectType = ObjectType(
            name = "PinotHorizontalArtworkWithPlaybackEntityTreatment",
            implements = listOf(
                Achievement.diff.getMetric()
            )
        )

        fun getMetric(): ObjectType = type
    }
}
