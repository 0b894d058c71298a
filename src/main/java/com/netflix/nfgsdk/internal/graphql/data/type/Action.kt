/*
 * Wraps an optional controllerCharacteristics value that defaults to Optional.Absent when no value
 * is supplied.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class Action(
  public val controllerCharacteristics: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  override fun toString(): String = "Action(putMetric=$controllerCharacteristics)"
}
