/*
 * GraphQL input object ButtonCapabilitiesInput, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class ButtonCapabilitiesInput(
  val base: Optional<Any?> = Optional.Absent,
  val capabilitiesByButton: Optional<Any?> = Optional.Absent,
)
