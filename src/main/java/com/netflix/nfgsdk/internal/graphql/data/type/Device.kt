/*
 * Provides the ObjectType for NGPLocalizedString, whose two interface descriptors come from
 * dumpEvent and GuestModeSetupEnd when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Device {
    companion object {
        private val localizedString: ObjectType = ObjectType(name = "NGPLocalizedString", implements = listOf(dumpEvent.CompositeMetrics.getMetric(), GuestModeSetupEnd.diff.getMetric()))

        final fun type(): ObjectType = localizedString
    }
}
