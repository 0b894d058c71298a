/*
 * Builds one GraphQL union whose members are the object types returned by SummarizeStatDB and
 * InGameEventBase, and returns it from putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SummarizeSocialDB {
  companion object diff {
    private val getMetric: UnionType = UnionType("NGPSocial_AcknowledgeNotificationOutcome",
        SummarizeStatDB.putMetric.putMetric(), InGameEventBase.getMetric.getMetric())

    fun putMetric(): UnionType = SummarizeSocialDB.getMetric
  }
}
