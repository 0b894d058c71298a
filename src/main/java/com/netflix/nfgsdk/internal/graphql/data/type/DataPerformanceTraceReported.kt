/*
 * Provides the ObjectType descriptor for NGPPlayerPrivacy_UpdatePrivacySettingError, a schema type
 * declared here without interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DataPerformanceTraceReported {
    companion object {
        val objectType: ObjectType get() = privacyUpdateError
        private val privacyUpdateError: ObjectType = ObjectType(name = "NGPPlayerPrivacy_UpdatePrivacySettingError")

        final fun type(): ObjectType = privacyUpdateError
    }
}
