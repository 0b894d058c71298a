/*
 * Exposes one shared Apollo UnionType for PinotGamesSdkHomePage, whose possible member types are
 * taken from getCode.set.getMetric() when the companion loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/** Holder of the GraphQL union type `PinotGamesSdkHomePage`. */
class DiscoveryCl {
    companion object Accessor {
        private val homePage = UnionType("PinotGamesSdkHomePage", getCode.set.getMetric())

        fun type(): UnionType = homePage
    }
}
