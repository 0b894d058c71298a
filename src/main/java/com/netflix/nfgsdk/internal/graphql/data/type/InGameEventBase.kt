/*
 * Holds the Apollo ObjectType descriptor for the GraphQL object
 * NGPSocial_AcknowledgeNotificationError, which lists one implemented interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class InGameEventBase {
    object getMetric {
        fun getMetric(): ObjectType = type
    }

    companion object Type {
        val type: ObjectType = ObjectType(
            name = "NGPSocial_AcknowledgeNotificationError",
            implements = listOf(AchievementError.CompositeMetrics.diff())
        )
    }
}
