/*
 * Wraps one optional field; Optional.Absent marks it as unset, so Apollo leaves it out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ErrorReason private constructor(
  val controllerCharacteristics: Optional<ControllerCharacteristics> = Optional.Absent
) {
  /**
   * This is the only public constructor, and it always yields the Absent default.
   */
  public constructor() : this(Optional.Absent)
}
