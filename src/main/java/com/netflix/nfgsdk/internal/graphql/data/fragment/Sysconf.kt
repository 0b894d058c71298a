/*
 * Wraps an optional Entity, which pairs a required id with its DeviceBatteryMetrics; a null entity
 * carries neither.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Sysconf(
  val entity: Entity?
) : Fragment.Data {
  override fun toString(): String = "PinotCarouselSection(entities=$entity)"

  data class Entity(
    val id: String,
        val metrics: DeviceBatteryMetrics
  ) {
    companion object {
      const val POSITION: Int = 8
    }

    override fun toString(): String = "putMetric(diff=$id, CompositeMetrics=$metrics)"
  }
}
