/*
 * Holds the gallery section part of a Pinot section (PinotGallerySection) as fragment data. No
 * selection set, adapter or caller present shows a field of the gallery section, so it carries no
 * values: every instance equals every other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class getScNProcessorsConf : Fragment.Data {
  override fun equals(other: Any?): Boolean = other is getScNProcessorsConf

  override fun hashCode(): Int = 0

  override fun toString(): String = "PinotGallerySection()"
}
