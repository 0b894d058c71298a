/*
 * Carries the summary of a section list page: a required id, optional version, session and display
 * strings, an untyped expiry value and an optional TrackingInfo, which may in turn hold a Link.
 * Each type gives value equality and a matching hash over every property, descending into
 * TrackingInfo and Link.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "RedundantVisibilityModifier")
class PinotSectionListPageSummary(
  public val expiresTime: Any?,
  public val id: String,
  public val version: String?,
  public val sessionId: String?,
  public val displayString: String?,
  public val trackingInfo: TrackingInfo?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionListPageSummary) return false
    if (expiresTime != other.expiresTime) return false
    if (id != other.id) return false
    if (version != other.version) return false
    if (sessionId != other.sessionId) return false
    if (displayString != other.displayString) return false
    return trackingInfo == other.trackingInfo
  }

  override fun hashCode(): Int {
    // Nullable properties add 0 when null; id is never null and always hashes its content.
    var result = expiresTime?.hashCode() ?: 0
    result = 31 * result + (id.hashCode())
    result = 31 * result + (version?.hashCode() ?: 0)
    result = 31 * result + (sessionId?.hashCode() ?: 0)
    result = 31 * result + (displayString?.hashCode() ?: 0)
    result = 31 * result + (trackingInfo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PinotSectionListPageSummary(expiresTime=$expiresTime, id=$id, version=$version, sessionId=$sessionId, displayString=$displayString, trackingInfo=$trackingInfo)"

  public class Link(
    public val url: String?,
    public val title: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Link) return false
      if (url != other.url) return false
      return title == other.title
    }

    override fun hashCode(): Int {
      // Example: Link(null, null) gives 0, then 31*0+0 = 0, the same term a null link adds in
      // TrackingInfo's hash.
      var result = url?.hashCode() ?: 0
      result = 31 * result + (title?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(getMetric=$url, set=$title)"
  }

  public class TrackingInfo(
    public val id: String,
    public val token: String,
    public val link: Link?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingInfo) return false
      if (id != other.id) return false
      if (token != other.token) return false
      // Two TrackingInfo values with the same id and token still differ if only one has a link,
      // even when that link's fields are both null.
      return link == other.link
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (token.hashCode())
      result = 31 * result + (link?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetric(getMetric=$id, CompositeMetrics=$token, set=$link)"
  }
}
