/*
 * Holds the ObjectType descriptor for NGPPlayerPrivacy_Settings, created once and returned by
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DebugEvent {
    companion object {
        private val privacySettings: ObjectType = ObjectType(name = "NGPPlayerPrivacy_Settings")

        final fun type(): ObjectType = privacySettings
    }
}
