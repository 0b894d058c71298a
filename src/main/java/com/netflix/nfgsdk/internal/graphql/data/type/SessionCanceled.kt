/*
 * Wraps one optional controllerCharacteristics value behind a private constructor; the public
 * no-argument constructor fills it with Optional.Absent, so all instances built that way compare
 * equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SessionCanceled private constructor(
  val controllerCharacteristics: Optional<ControllerCharacteristics?>,
) {
  constructor() : this(Optional.Absent)

  // The printed label is not the property name.
  override fun toString() = "SessionCanceled(getMetric=$controllerCharacteristics)"
}
