/*
 * Holds the Image fragment of an artwork: its optional key and url (the fields that
 * fragment/selections/ImageMetrics selects).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ArtworkDetails(
  val key: String?,
  val url: String?,
) : Fragment.Data
