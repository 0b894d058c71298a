/*
 * Holds an entity collection as fragment data: an optional entities object that keeps its
 * __typename and the entity connection (DeviceBatteryMetrics) read from the same object.
 * DeviceBatteryMetricsCollector.CollectionAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class DeviceBatteryMetricsCollection(
  val entities: DeviceBatteryMetricsEntity?,
) : Fragment.Data {
  data class DeviceBatteryMetricsEntity(
    val typename: String,
    val metrics: DeviceBatteryMetrics,
  )
}
