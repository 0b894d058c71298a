/*
 * Holds optional artwork for a fragment; even when artwork is present, its url and alt may each be
 * null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class SystemMetrics(
  val artwork: Artwork?
) : Fragment.Data {
  override fun toString(): String = "GameArtwork(artwork=$artwork)"

  data class Artwork(
    val url: String?,
    val alt: String?
  ) {
    override fun toString(): String = "set(set=$url, getMetric=$alt)"
  }
}
