/*
 * Exposes one shared Apollo ObjectType for PinotKidsFavoritesSectionTreatment, declared as
 * implementing the single interface that ServePlayerAutoGenHandle.CompositeMetrics.getMetric()
 * returns when this companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotKidsFavoritesSectionTreatment`. */
class DiscoveryRepo {
    companion object Accessor {
        private val favoritesSection = ObjectType("PinotKidsFavoritesSectionTreatment", implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()))

        fun type(): ObjectType = favoritesSection
    }
}
