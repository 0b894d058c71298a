/*
 * Holds one optional openView; its public no-argument constructor sets it to Optional.Absent, so
 * every instance built that way compares equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ShareEnded private constructor(
  val openView: Optional<OpenView?>,
) {
  constructor() : this(Optional.Absent)

  // The printed label is not the property name.
  override fun toString() = "ShareEnded(getMetric=$openView)"
}
