/*
 * Exposes one shared Apollo ObjectType for PinotMessagingContentBlockSectionTreatment,
 * implementing both the interface from ServePlayerAutoGenHandle.CompositeMetrics.getMetric() and
 * ErrorCodesAchievements' base messaging section interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingContentBlockSectionTreatment`. */
class ErrorCodesCommon {
    companion object Accessor {
        private val commonSection = ObjectType("PinotMessagingContentBlockSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(), ErrorCodesAchievements.Accessor.type()))

        fun type(): ObjectType = commonSection
    }
}
