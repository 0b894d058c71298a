/*
 * Builds the NGPFriendship_SentInvitation object type, declared as implementing the type from
 * AchievementNotificationSelected, and returns that single instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileSettings {
    companion object Type {
        private val `typeDef` = ObjectType(name = "NGPFriendship_SentInvitation", implements =
        listOf(AchievementNotificationSelected.Type.typeDef()))

        fun typeDef(): ObjectType = `typeDef`
    }
}
