/*
 * Input object pairing an optional view with an optional Int count; each Absent field is omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ControllerCharacteristics(
  val view: Optional<getView> = Optional.Absent,
  val count: Optional<Int> = Optional.Absent
)
