/*
 * Describes, as Apollo compiled selections, a record with a required id, an optional expiry,
 * version, session id and display string, and an optional tracking-info object. Tracking info
 * always carries __typename and a non-null requestId, and it adds game identifiers only when its
 * concrete type is PinotGamesSdkPageTrackingInfo. Sub-lists are declared before the top-level list
 * that embeds them, because initializers run in order, and getMetric() returns that top-level
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.TimeType
import com.netflix.nfgsdk.internal.graphql.data.type.TrackingInfoType

object SystemMetrics {
  private val gameIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameId",
      type = IdType.diff.diff()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "gameUnifiedEntityId",
      type = IdType.diff.diff()
    )
        .build()
  )

  /**
   * __typename is requested so the fragment below can be matched. An object typed
   * PinotGamesSdkPageTrackingInfo also yields gameId and gameUnifiedEntityId, both nullable, while
   * any other type yields only __typename and requestId.
   */
  private val trackingInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = InterfaceProxyHelper.set.getMetric().notNull()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "requestId",
      type = IdType.diff.diff().notNull()
    )
        .build()
  , 
    CompiledFragment.Builder(
      typeCondition = "PinotGamesSdkPageTrackingInfo",
      possibleTypes = listOf(
        "PinotGamesSdkPageTrackingInfo"
      )
    )
        .selections(gameIdSelections)
        .build()
  )

  /**
   * The expires field carries an alias, so its response key is expiresTime rather than expires. id
   * is the only required field in this list.
   */
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "expires",
      type = TimeType.diff.putMetric()
    )
        .alias("expiresTime")
        .build()
  , 
    CompiledField.Builder(
      name = "id",
      type = IdType.diff.diff().notNull()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "version",
      type = InterfaceProxyHelper.set.getMetric()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "sessionId",
      type = IdType.diff.diff()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "displayString",
      type = InterfaceProxyHelper.set.getMetric()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "trackingInfo",
      type = TrackingInfoType.putMetric.getMetric()
    )
        .selections(trackingInfoSelections)
        .build()
  )

  @JvmStatic
  fun getMetric(): List<CompiledSelection> = selections
}
