/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * putMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SummarizeStatDB {
  companion object putMetric {
    private val set: ObjectType = ObjectType("NGPSocial_AcknowledgeNotificationSuccess")

    fun putMetric(): ObjectType = SummarizeStatDB.set
  }
}
