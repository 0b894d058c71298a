/*
 * Exposes one shared Apollo InterfaceType for PinotMessagingBaseSectionTreatment, which the
 * messaging section object holders in this package list among their implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

/** Holder of the GraphQL interface type `PinotMessagingBaseSectionTreatment`. */
class ErrorCodesAchievements {
    companion object Accessor {
        private val baseSection = InterfaceType("PinotMessagingBaseSectionTreatment")

        fun type(): InterfaceType = baseSection
    }
}
