/*
 * Describes a GraphQL object type that implements the interface returned by GuestModeSetupEnd,
 * exposed through putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TimeZone {
  companion object diff {
    private val set: ObjectType = ObjectType("NGPPlayer",
        implements = listOf(GuestModeSetupEnd.diff.getMetric()))

    fun putMetric(): ObjectType = TimeZone.set
    val type: ObjectType get() = TimeZone.set
  }
}
