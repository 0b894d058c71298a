/*
 * Wraps one optional input value. Equality and hashing depend only on that wrapped Optional.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The default Optional.Absent lets callers leave the field out entirely. Apollo treats that
 * differently from Optional.Present(null), which sends an explicit null.
 */
class RegisterForPushNotifications(
  val controllerCharacteristics: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  /**
   * Checks identity first, then type, then the field. hashCode uses the same field, so equal
   * instances hash equally and work as map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterForPushNotifications) return false
    if (controllerCharacteristics != other.controllerCharacteristics) return false
    return true
  }

  override fun hashCode(): Int =
      controllerCharacteristics.hashCode()

  override fun toString(): String =
      "RegisterForPushNotifications(getMetric=$controllerCharacteristics)"
}
