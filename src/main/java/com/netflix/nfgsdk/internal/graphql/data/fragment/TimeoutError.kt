/*
 * Holds one non-null id as fragment data, read through getMetric(); used for a section that has no
 * items.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class TimeoutError(
  private val id: String,
) : Fragment.Data {
  fun getMetric(): String = id

  override fun toString(): String = "PinotZeroItemsSection(id=$id)"
}
