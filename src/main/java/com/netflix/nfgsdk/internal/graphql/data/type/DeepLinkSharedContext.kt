/*
 * Holds the ObjectType descriptor for NGPLeaderboard_VersionNotFoundError, declared without
 * interfaces and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeepLinkSharedContext {
    companion object {
        private val versionNotFoundError: ObjectType = ObjectType(name = "NGPLeaderboard_VersionNotFoundError")

        final fun type(): ObjectType = versionNotFoundError
    }
}
