/*
 * Input wrapper holding one optional ControllerCharacteristics field; it stays Absent, and so is
 * left out, unless a caller supplies a value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ErrorCodes(
  val controllerCharacteristics: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  override fun toString(): String = "ErrorCodes(set=$controllerCharacteristics)"
}
