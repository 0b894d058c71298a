/*
 * Exposes one shared Apollo ObjectType for PinotMessagingContentBlockEntityTreatment, declared as
 * implementing the single interface returned by Achievement.diff.getMetric() when the companion
 * loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `PinotMessagingContentBlockEntityTreatment`. */
class ErrorCodesSocial {
    companion object Accessor {
        private val socialEntity = ObjectType("PinotMessagingContentBlockEntityTreatment", implements = listOf(Achievement.diff.getMetric()))

        fun type(): ObjectType = socialEntity
    }
}
