/*
 * Holds a single ObjectType for NGPProfileSwitchFailure with no interfaces, returned unchanged by
 * profileSwitchFailure().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrossPlatformSharedMetadata {
    object putMetric {
        fun getMetric(): ObjectType = profileSwitchFailure
    }

    companion object {
        private val profileSwitchFailure: ObjectType = ObjectType(name = "NGPProfileSwitchFailure")

        final fun profileSwitchFailure(): ObjectType = profileSwitchFailure
    }
}
