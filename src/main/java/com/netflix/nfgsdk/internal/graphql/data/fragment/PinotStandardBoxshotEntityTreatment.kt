/*
 * Holds the standard boxshot entity treatment fragment as data: the box-art entity fields, an optional
 * unified entity and optional contextual (vertical) artwork, in the shape of Section.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PinotStandardBoxshotEntityTreatment(
  val unifiedEntity: Section.UnifiedEntity?,
  val contextualArtwork: Section.ContextualArtwork?,
) : Fragment.Data
