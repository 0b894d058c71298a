/*
 * Wraps a single optional controllerCharacteristics input field. Equality and hashing rest only on
 * that Optional, so two instances are equal exactly when their wrapped values are.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Defaults to Optional.Absent, so the field is left out rather than sent as null.
 */
public class GamePlayerList(
  public val controllerCharacteristics: Optional<ControllerCharacteristics?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GamePlayerList) return false
    if (controllerCharacteristics != other.controllerCharacteristics) return false
    return true
  }

  override fun hashCode(): Int {
    return controllerCharacteristics.hashCode()
  }

  override fun toString(): String {
    return "GamePlayerList(putMetric=$controllerCharacteristics)"
  }
}
