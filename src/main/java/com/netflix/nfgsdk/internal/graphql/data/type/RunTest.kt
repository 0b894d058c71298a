/*
 * Wraps one optional input value. Two instances are equal exactly when their Optionals are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The default Optional.Absent means the field is left out, unlike Optional.Present(null), which
 * sends a null.
 */
class RunTest(
  val controllerCharacteristics: Optional<ControllerCharacteristics?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RunTest) return false
    if (controllerCharacteristics != other.controllerCharacteristics) return false
    return true
  }

  override fun hashCode(): Int =
      controllerCharacteristics.hashCode()

  override fun toString(): String =
      "RunTest(putMetric=$controllerCharacteristics)"
}
