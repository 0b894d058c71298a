/*
 * Holds an input value of five optional fields, each wrapped in Apollo's Optional so that a field
 * left out can be told apart from one set to null. Equality, hashing and text form are written by
 * hand over all five fields in the order they are declared.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so a call with no arguments yields an instance in
 * which no field is present.
 */
public class FriendshipStatusAsync(
  public val presentation: Optional<Presentation?> = Optional.Absent,
  public val firstCount: Optional<Int?> = Optional.Absent,
  public val secondCount: Optional<Int?> = Optional.Absent,
  public val firstFlag: Optional<Boolean?> = Optional.Absent,
  public val secondFlag: Optional<Boolean?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FriendshipStatusAsync) return false
    if (presentation != other.presentation) return false
    if (firstCount != other.firstCount) return false
    if (secondCount != other.secondCount) return false
    if (firstFlag != other.firstFlag) return false
    if (secondFlag != other.secondFlag) return false
    return true
  }

  override fun hashCode(): Int {
    var result = presentation.hashCode()
    result = 31 * result + firstCount.hashCode()
    result = 31 * result + secondCount.hashCode()
    result = 31 * result + firstFlag.hashCode()
    result = 31 * result + secondFlag.hashCode()
    return result
  }

  override fun toString(): String {
    return "FriendshipStatusAsync(diff=$presentation, getMetric=$firstCount, putMetric=$secondCount, CompositeMetrics=$firstFlag, set=$secondFlag)"
  }
}
