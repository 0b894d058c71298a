/*
 * Exposes one shared Apollo ObjectType for PinotMessagingDefaultButtonSectionTreatment; its two
 * interfaces are ServePlayerAutoGenHandle.CompositeMetrics.getMetric() and the
 * PinotMessagingBaseSectionTreatment interface held by ErrorCodesAchievements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingDefaultButtonSectionTreatment`. */
class ErrorCodesGuestMode {
    companion object Accessor {
        private val guestModeSection = ObjectType("PinotMessagingDefaultButtonSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric(), ErrorCodesAchievements.Accessor.type()))

        fun type(): ObjectType = guestModeSection
    }
}
