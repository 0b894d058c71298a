/*
 * Exposes one shared Apollo ObjectType for PinotMessagingFooterSectionTreatment, implementing the
 * ServePlayerAutoGenHandle.CompositeMetrics.getMetric() interface and ErrorCodesAchievements' base
 * messaging section interface, resolved at companion load.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingFooterSectionTreatment`. */
class ErrorCodesLeaderboards {
    companion object Accessor {
        private val leaderboardsSection = ObjectType("PinotMessagingFooterSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(), ErrorCodesAchievements.Accessor.type()))

        fun type(): ObjectType = leaderboardsSection
    }
}
