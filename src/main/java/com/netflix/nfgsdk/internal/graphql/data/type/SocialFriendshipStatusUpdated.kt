/*
 * Publishes the ObjectType NGPPublicUser, whose interface list comes from
 * GuestModeSetupEnd.diff.getMetric(). It is built once, and Diff.type() returns that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialFriendshipStatusUpdated {
    object Diff {
        
        fun type(): ObjectType = SocialFriendshipStatusUpdated.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPPublicUser", implements = listOf(GuestModeSetupEnd.diff.getMetric()))

        fun type(): ObjectType = objectType
    }
}
