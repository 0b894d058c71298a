/*
 * Carries one optional input value, comparing and hashing instances only by that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Omitting the argument keeps Optional.Absent, so the field is not sent. Optional.Present(null)
 * sends null instead.
 */
class SelectProfileCommand(
  val controllerCharacteristics: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  /**
   * The same-reference check returns true at once when an instance is compared with itself,
   * without comparing the field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectProfileCommand) return false
    if (controllerCharacteristics != other.controllerCharacteristics) return false
    return true
  }

  override fun hashCode(): Int =
      controllerCharacteristics.hashCode()

  override fun toString(): String =
      "SelectProfileCommand(set=$controllerCharacteristics)"
}
