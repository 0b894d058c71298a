/*
 * Holds one optional field; an unset value stays Optional.Absent and is not sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ExtLogger private constructor(
  val openView: Optional<OpenView> = Optional.Absent
) {
  public constructor() : this(Optional.Absent)
}
