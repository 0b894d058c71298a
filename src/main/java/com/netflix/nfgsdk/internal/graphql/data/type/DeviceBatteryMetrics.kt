/*
 * Holds the ObjectType descriptor for FeatureUnavailable, created once with no interfaces and
 * returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeviceBatteryMetrics {
    companion object {
        private val featureUnavailable: ObjectType = ObjectType(name = "FeatureUnavailable")

        final fun type(): ObjectType = featureUnavailable
    }
}
