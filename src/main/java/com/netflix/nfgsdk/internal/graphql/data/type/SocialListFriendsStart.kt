/*
 * Supplies the ObjectType NGPSdkConfig, which is declared without interfaces and created once in
 * the companion. GetMetric.type() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialListFriendsStart {
    object GetMetric {
        
        fun type(): ObjectType = SocialListFriendsStart.type()
    }

    companion object {
        private val objectType: ObjectType = ObjectType("NGPSdkConfig")

        fun type(): ObjectType = objectType
    }
}
