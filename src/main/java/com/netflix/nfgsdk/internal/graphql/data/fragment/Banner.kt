/*
 * Holds a banner as fragment data: a required id, optional headline and sub-headline, an optional
 * list of orientation metadata entries and an optional banner artwork container.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

data class Banner(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationMetadata?>?,
  val banner: ArtworkContainer?,
) : Fragment.Data {
  /**
   * One orientation the banner supports and whether a gradient is drawn over it.
   */
  data class OrientationMetadata(
    val orientation: Orientation,
    val showGradient: Boolean,
  )

  /**
   * Wraps the optional artwork of the banner.
   */
  data class ArtworkContainer(
    val artwork: ArtworkUrl?,
  )

  /**
   * The artwork url, which may be null.
   */
  data class ArtworkUrl(
    val url: String?,
  )
}
