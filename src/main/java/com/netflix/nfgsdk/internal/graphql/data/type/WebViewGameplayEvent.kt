/*
 * Holds one Apollo Optional OpenView value, Absent by default, and callers may pass it directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class WebViewGameplayEvent(
  public val openView: Optional<OpenView?> = Optional.Absent
) {
  override fun toString(): String = "WebViewGameplayEvent(diff=$openView)"
}
