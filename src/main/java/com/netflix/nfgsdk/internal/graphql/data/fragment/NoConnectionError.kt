/*
 * Holds a section list page as fragment data: its __typename, an optional sections connection and
 * the required page summary. The connection carries a total count, optional edges (each a
 * __typename beside the section edge fragment) and required page info with two optional cursors
 * and two flags. Every value is read through a zero-argument accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class NoConnectionError(
  private val __typename: String,
  private val sections: putMetric?,
  private val summary: ParseError,
) : Fragment.Data {
  fun CompositeMetrics(): String = __typename

  fun diff(): putMetric? = sections

  fun set(): ParseError = summary

  override fun toString(): String =
    "PinotSectionListPage(__typename=$__typename, sections=$sections, pinotSectionListPageSummary=$summary)"

  /**
   * The sections connection: totalCount, edges and pageInfo.
   */
  data class putMetric(
    private val totalCount: Int,
    private val edges: List<set>?,
    private val pageInfo: diff,
  ) {
    fun set(): Int = totalCount

    fun CompositeMetrics(): List<set>? = edges

    fun putMetric(): diff = pageInfo
  }

  /**
   * One edge: its __typename and the section edge fragment read from the same object.
   */
  data class set(
    private val __typename: String,
    private val edge: Edge,
  ) {
    fun CompositeMetrics(): String = __typename

    fun getMetric(): Edge = edge
  }

  /**
   * Page info of the sections connection.
   */
  data class diff(
    private val startCursor: String?,
    private val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
  ) {
    fun diff(): String? = startCursor

    fun set(): String? = endCursor

    fun getMetric(): Boolean = hasNextPage

    fun CompositeMetrics(): Boolean = hasPreviousPage
  }
}
