/*
 * Holds one optional openView value; the public no-argument constructor sets it to
 * Optional.Absent, which marks the field as omitted rather than an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SessionEnded private constructor(
  val openView: Optional<OpenView?>,
) {
  constructor() : this(Optional.Absent)

  // The printed label is not the property name.
  override fun toString() = "SessionEnded(CompositeMetrics=$openView)"
}
