/*
 * Holds the box-art entity fragment as data: an optional unified entity (its __typename plus the
 * UnifiedEntity fragment details) and optional contextual artwork whose vertical artwork keeps its
 * __typename plus the Image fragment details. ProcFileReaderParseException.SectionAdapter reads and
 * writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Section(
  val unifiedEntity: UnifiedEntity?,
  val contextualArtwork: ContextualArtwork?,
) : Fragment.Data {
  data class UnifiedEntity(
    val typename: String,
    val details: UnifiedEntityDetails,
  )

  data class ContextualArtwork(
    val verticalArtwork: VerticalArtwork?,
  )

  data class VerticalArtwork(
    val typename: String,
    val details: ArtworkDetails,
  )
}
