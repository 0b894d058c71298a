/*
 * Wraps the schema object "PinotAddToListButton", which declares no implemented interfaces, behind
 * one accessor that always returns the same shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerAccessGuestTransferError {
  companion object diff {
    val objectType: ObjectType get() = metric
    private val metric: ObjectType =
        com.apollographql.apollo3.api.ObjectType(
            name = "PinotAddToListButton",
            )

    fun putMetric(): ObjectType = metric
  }
}
