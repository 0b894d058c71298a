/*
 * Exposes one shared Apollo ObjectType for NGPFriendship_ReceivedInvitation, implementing the two
 * interfaces returned by AchievementNotificationSelected.CompositeMetrics.diff() and
 * AchievementReadReceipt.diff.CompositeMetrics() at companion load.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** Holder of the GraphQL object type `NGPFriendship_ReceivedInvitation`. */
class ErrorDetails {
    companion object Accessor {
        private val detailsSection = ObjectType("NGPFriendship_ReceivedInvitation", implements = listOf(AchievementNotificationSelected.CompositeMetrics.diff(), AchievementReadReceipt.diff.CompositeMetrics()))

        fun type(): ObjectType = detailsSection
    }
}
