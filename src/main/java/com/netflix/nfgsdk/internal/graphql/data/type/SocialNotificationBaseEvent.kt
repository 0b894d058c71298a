/*
 * Defines the union NGPSSOLoginOutcome of NGPSSOLoginSuccess and NGPSSOLoginFailure, taking each
 * member through its nested Set accessor. The union is built once and returned by both type()
 * entry points.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SocialNotificationBaseEvent {
    object Set {
        
        fun type(): UnionType = SocialNotificationBaseEvent.type()
    }

    companion object {
        private val unionType: UnionType = UnionType("NGPSSOLoginOutcome", SocialNotificationPresented.Set.type(), SocialListFriendsEnd.Set.type())

        fun type(): UnionType = unionType
    }
}
