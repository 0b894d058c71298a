/*
 * Holds two Apollo Optional strings, both Absent by default, that callers may set when
 * constructing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class WiredConnection(
  public val first: Optional<String?> = Optional.Absent,
  public val second: Optional<String?> = Optional.Absent
) {
  override fun toString(): String = "WiredConnection(CompositeMetrics=$first, diff=$second)"
}
