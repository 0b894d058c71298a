/*
 * Holds one optional profileGuid value with value-based equality, hashing and text, where the only
 * public constructor sets it to Optional.Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class StatsService private constructor(
  public val profileGuid: Optional<ProfileGuid>,
) {
  /**
   * Every instance built here holds Absent, so all of them equal each other and share one hash.
   */
  public constructor() : this(Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatsService) return false
    if (profileGuid != other.profileGuid) return false
    return true
  }

  override fun hashCode(): Int = profileGuid.hashCode()

  override fun toString(): String = "StatsService(set=$profileGuid)"
}
