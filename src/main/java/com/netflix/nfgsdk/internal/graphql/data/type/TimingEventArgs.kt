/*
 * Holds one GraphQL object type descriptor, created once and returned unchanged by every
 * putMetric() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TimingEventArgs {
  companion object putMetric {
    private val getMetric: ObjectType = ObjectType("NGPLeaderboard_NotFoundError")

    fun putMetric(): ObjectType = TimingEventArgs.getMetric
  }
}
