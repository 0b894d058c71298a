/*
 * Holds the summary of a section list page as fragment data: a required id, an untyped expiry,
 * optional version, session id and display string, and optional tracking info. Tracking info keeps
 * its __typename and a required request id, plus game identifiers for page tracking info types.
 * Every value is read through a zero-argument accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ParseError(
  private val expiresTime: Any?,
  private val id: String,
  private val version: String?,
  private val sessionId: String?,
  private val displayString: String?,
  private val trackingInfo: getMetric?,
) : Fragment.Data {
  fun putMetric(): Any? = expiresTime

  fun CompositeMetrics(): String = id

  fun set(): String? = version

  fun diff(): String? = sessionId

  fun getMetric(): String? = displayString

  fun getMetrics(): getMetric? = trackingInfo

  override fun toString(): String =
    "PinotSectionListPageSummary(expiresTime=$expiresTime, id=$id, version=$version, " +
      "sessionId=$sessionId, displayString=$displayString, trackingInfo=$trackingInfo)"

  /**
   * Tracking info: __typename, required requestId and, for PinotGamesSdkPageTrackingInfo, the game
   * identifiers.
   */
  data class getMetric(
    private val __typename: String,
    private val requestId: String,
    private val gameInfo: diff?,
  ) {
    fun set(): String = __typename

    fun CompositeMetrics(): String = requestId

    fun putMetric(): diff? = gameInfo
  }

  /**
   * Game identifiers of a games page tracking info; both may be null.
   */
  data class diff(
    private val gameId: String?,
    private val gameUnifiedEntityId: String?,
  ) {
    fun set(): String? = gameId

    fun CompositeMetrics(): String? = gameUnifiedEntityId
  }
}
