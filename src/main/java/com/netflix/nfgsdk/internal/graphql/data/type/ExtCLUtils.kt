/*
 * Holds one optional field that defaults to Optional.Absent, so an unset value is omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ExtCLUtils private constructor(
  val openView: Optional<OpenView> = Optional.Absent
) {
  public constructor() : this(Optional.Absent)

  val base: Optional<Any?> = openView
}
