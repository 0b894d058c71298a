/*
 * Holds one Apollo Optional OpenView value; the only public constructor leaves it Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class WebBridgeInit private constructor(
  public val openView: Optional<OpenView?>
) {
  public constructor() : this(Optional.Absent)

  public val base: Optional<Any?> = openView

  override fun toString(): String = "WebBridgeInit(set=$openView)"
}
