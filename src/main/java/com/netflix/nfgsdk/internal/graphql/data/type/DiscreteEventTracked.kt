/*
 * Exposes one shared Apollo UnionType for NGPPlayer_ClaimGuestOutcome with five possible types:
 * DiscreteEvent's claim-success object first, then four types fetched from other holders.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/** Holder of the GraphQL union type `NGPPlayer_ClaimGuestOutcome`. */
class DiscreteEventTracked {
    companion object Accessor {
        /**
         * Building this union initializes each referenced accessor first, so all five types exist
         * before type() can return.
         */
        private val outcomeSection = UnionType("NGPPlayer_ClaimGuestOutcome", DiscreteEvent.Accessor.type(),LoggerInitialized.getMetric.getMetric(),getData.putMetric.set(),PerformanceTraceReported.CompositeMetrics.CompositeMetrics(),ExceptionOccurred.diff.diff())

        fun type(): UnionType = outcomeSection
    }
}
