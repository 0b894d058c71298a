/*
 * Exposes one shared Apollo ObjectType for PinotListSection, declared as implementing three
 * interfaces taken from other holders in this package when the companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotListSection`. */
class DiscoveryUiAgent {
    companion object Accessor {
        private val listSection = ObjectType("PinotListSection", implements = listOf(GuestModeSetupEnd.diff.getMetric(), SavePlayerHandleEnd.putMetric.set(), getTelemetryApi.diff.CompositeMetrics()))

        fun type(): ObjectType = listSection
    }
}
