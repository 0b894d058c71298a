/*
 * Exposes one shared Apollo ObjectType for PinotMessagingHeaderSectionTreatment, implementing the
 * ServePlayerAutoGenHandle.CompositeMetrics.getMetric() interface plus ErrorCodesAchievements'
 * base messaging section interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingHeaderSectionTreatment`. */
class ErrorCodesStats {
    companion object Accessor {
        private val statsSection = ObjectType("PinotMessagingHeaderSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(), ErrorCodesAchievements.Accessor.type()))

        fun type(): ObjectType = statsSection
    }
}
