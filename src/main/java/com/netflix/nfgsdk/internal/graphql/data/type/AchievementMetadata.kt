/*
 * Wraps an optional authType value that defaults to Optional.Absent, so it stays unset unless a
 * value is given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class AchievementMetadata(
  public val authType: Optional<AuthType> = Optional.Absent,
) {
  override fun toString(): String = "AchievementMetadata(diff=$authType)"
}
