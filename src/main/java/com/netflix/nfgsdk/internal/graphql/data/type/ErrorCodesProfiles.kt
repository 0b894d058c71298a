/*
 * Exposes one shared Apollo ObjectType for PinotMessagingCollectionButtonSectionTreatment,
 * implementing two interfaces: ServePlayerAutoGenHandle.CompositeMetrics.getMetric() and the base
 * messaging section type from ErrorCodesAchievements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingCollectionButtonSectionTreatment`. */
class ErrorCodesProfiles {
    companion object Accessor {
        private val profilesSection = ObjectType("PinotMessagingCollectionButtonSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(), ErrorCodesAchievements.Accessor.type()))

        fun type(): ObjectType = profilesSection
    }
}
