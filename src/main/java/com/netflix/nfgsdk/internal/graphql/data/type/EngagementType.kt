/*
 * Input wrapper holding one optional AuthType field, defaulting to Absent so the field is omitted
 * unless explicitly given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class EngagementType(
  val authType: Optional<AuthType> = Optional.Absent,
) {
  override fun toString(): String = "EngagementType(diff=$authType)"
}
