/*
 * Exposes one shared Apollo ObjectType for NGPLogoutFailure, created when the companion first
 * loads and returned unchanged by every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `NGPLogoutFailure`. */
class DeviceLocale {
    companion object Accessor {
        fun putMetric(): ObjectType = failureSection
        private val failureSection = ObjectType("NGPLogoutFailure")

        fun type(): ObjectType = failureSection
    }
}
