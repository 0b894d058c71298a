/*
 * Holds one Apollo Optional ControllerCharacteristics value; the only public constructor leaves it
 * Absent, and toString labels it "diff".
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class ValidateInputRejected private constructor(
  public val controllerCharacteristics: Optional<ControllerCharacteristics?>
) {
  public constructor() : this(Optional.Absent)

  override fun toString(): String = "ValidateInputRejected(diff=$controllerCharacteristics)"
}
