/*
 * Exposes one shared Apollo ObjectType for PinotHawkinsButton; type() always returns the same
 * instance, built once when the companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotHawkinsButton`. */
class DiscoveryClImpl {
    companion object Accessor {
        val objectType: ObjectType get() = buttonSection
        private val buttonSection = ObjectType("PinotHawkinsButton")

        fun type(): ObjectType = buttonSection
    }
}
