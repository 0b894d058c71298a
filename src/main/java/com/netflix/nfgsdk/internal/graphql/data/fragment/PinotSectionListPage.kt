/*
 * Holds one page of a section list: a type name, an optional Sections block and a required
 * summary. Sections carries a count, an optional list of Entry values, each wrapping an Edge, and
 * a Paging record of cursors and flags. Every class compares and hashes all of its properties by
 * value, so two pages built from identical data are equal and hash alike, which lets them serve as
 * set members or map keys.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "RedundantVisibilityModifier")
class PinotSectionListPage(
  public val __typename: String,
  public val sections: Sections?,
  public val summary: PinotSectionListPageSummary,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionListPage) return false
    if (__typename != other.__typename) return false
    // Null sections equals only null, and nested Sections compare their entries list element by
    // element.
    if (sections != other.sections) return false
    return summary == other.summary
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null sections adds 0, which matches equals treating two nulls as the same.
    result = 31 * result + (sections?.hashCode() ?: 0)
    result = 31 * result + (summary.hashCode())
    return result
  }

  override fun toString(): String = "PinotSectionListPage(__typename=$__typename, sections=$sections, pinotSectionListPageSummary=$summary)"

  public class Entry(
    public val __typename: String,
    public val edge: Edge,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entry) return false
      if (__typename != other.__typename) return false
      return edge == other.edge
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (edge.hashCode())
      return result
    }

    override fun toString(): String = "set(CompositeMetrics=$__typename, set=$edge)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  public class Paging(
    public val startCursor: String?,
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Paging) return false
      if (startCursor != other.startCursor) return false
      if (endCursor != other.endCursor) return false
      if (hasNextPage != other.hasNextPage) return false
      return hasPreviousPage == other.hasPreviousPage
    }

    override fun hashCode(): Int {
      // Worked example: with both cursors null, hasNextPage true and hasPreviousPage false, the
      // result starts at 0, becomes 31*0+1231 = 1231, then 31*1231+1237 = 39398.
      var result = startCursor?.hashCode() ?: 0
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      result = 31 * result + (hasNextPage.hashCode())
      result = 31 * result + (hasPreviousPage.hashCode())
      return result
    }

    override fun toString(): String = "diff(getMetric=$startCursor, diff=$endCursor, putMetric=$hasNextPage, set=$hasPreviousPage)"
  }

  public class Sections(
    public val count: Int,
    public val entries: List<Entry>?,
    public val paging: Paging,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Sections) return false
      if (count != other.count) return false
      // A null entries list and an empty list are not equal. Their hash terms also differ, 0
      // against 1, so pages that differ only in this way compare as unequal.
      if (entries != other.entries) return false
      return paging == other.paging
    }

    override fun hashCode(): Int {
      // An Int hashes to its own value, so Sections with a count of 3 starts from 3.
      var result = count.hashCode()
      result = 31 * result + (entries?.hashCode() ?: 0)
      result = 31 * result + (paging.hashCode())
      return result
    }

    override fun toString(): String = "putMetric(set=$count, getMetric=$entries, putMetric=$paging)"

    companion object {
      const val VERSION: Int = 8
    }
  }
}
