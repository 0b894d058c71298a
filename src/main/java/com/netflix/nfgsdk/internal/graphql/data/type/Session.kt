/*
 * Holds one optional openView value; the only public constructor leaves it Optional.Absent, so the
 * field is omitted rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Session private constructor(
  val openView: Optional<OpenView?>,
) {
  constructor() : this(Optional.Absent)

  // The printed label is not the property name.
  override fun toString() = "Session(getMetric=$openView)"
}
