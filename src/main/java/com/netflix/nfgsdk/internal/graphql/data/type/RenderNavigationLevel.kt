/*
 * Carries a single optional input value, with equality based only on that one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Keeping the default Optional.Absent omits the field, whereas Optional.Present(null) sends an
 * explicit null.
 */
class RenderNavigationLevel(
  val controllerCharacteristics: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenderNavigationLevel) return false
    if (controllerCharacteristics != other.controllerCharacteristics) return false
    return true
  }

  /**
   * Delegates to the field's hash so that equal instances always hash equally.
   */
  override fun hashCode(): Int =
      controllerCharacteristics.hashCode()

  override fun toString(): String =
      "RenderNavigationLevel(diff=$controllerCharacteristics)"
}
