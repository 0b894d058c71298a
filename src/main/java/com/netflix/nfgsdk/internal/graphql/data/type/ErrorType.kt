/*
 * Holds one optional field that defaults to Optional.Absent, meaning unset and omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ErrorType private constructor(
  val openView: Optional<OpenView> = Optional.Absent
) {
  /**
   * This is the public way to build it, with the field always Absent.
   */
  public constructor() : this(Optional.Absent)

  val base: Optional<Any?> = openView
}
