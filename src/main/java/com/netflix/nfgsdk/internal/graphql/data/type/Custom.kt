/*
 * Provides the ObjectType for PinotPrePlayRecapSection, whose single interface descriptor is
 * obtained from getStepNumber.CompositeMetrics when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Custom {
    companion object {
        private val recapSection: ObjectType = ObjectType(name = "PinotPrePlayRecapSection", implements = listOf(getStepNumber.CompositeMetrics.CompositeMetrics()))

        final fun type(): ObjectType = recapSection
    }
}
