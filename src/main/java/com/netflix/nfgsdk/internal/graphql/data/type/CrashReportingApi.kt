/*
 * Provides the ObjectType descriptor for PinotPageUpdateAction, built once with the same two
 * interface descriptors as the sibling action types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrashReportingApi {
    object CompositeMetrics {
        fun set(): ObjectType = pageUpdate
    }

    companion object {
        private val pageUpdate: ObjectType = ObjectType(name = "PinotPageUpdateAction", implements = listOf(PreferredLanguageSet.diff.diff(), onProfileUpdated.set.set()))

        final fun type(): ObjectType = pageUpdate
    }
}
