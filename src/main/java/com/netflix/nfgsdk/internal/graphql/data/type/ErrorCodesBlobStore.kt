/*
 * Input wrapper holding one optional ControllerCharacteristics field, defaulting to Absent so that
 * it is omitted unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ErrorCodesBlobStore(
  val controllerCharacteristics: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  override fun toString(): String = "ErrorCodesBlobStore(getMetric=$controllerCharacteristics)"
}
