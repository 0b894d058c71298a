/*
 * Wraps an optional friendshipStatus value that defaults to Optional.Absent, which Apollo treats
 * as not set rather than null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class AchievementActionType(
  public val friendshipStatus: Optional<FriendshipStatusAsync> = Optional.Absent,
) {
  override fun toString(): String = "AchievementActionType(diff=$friendshipStatus)"
}
