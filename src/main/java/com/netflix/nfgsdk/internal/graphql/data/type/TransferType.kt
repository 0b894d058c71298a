/*
 * Wraps an Optional ControllerCharacteristics; the public no-argument constructor sets it to
 * Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class TransferType private constructor(
  @get:JvmName("CompositeMetrics")
  val getMetric: Optional<ControllerCharacteristics?>
) {
  constructor() : this(Optional.Absent)

  val base: Optional<Any?> = getMetric
}
