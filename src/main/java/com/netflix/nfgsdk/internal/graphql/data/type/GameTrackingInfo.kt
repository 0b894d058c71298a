/*
 * Holds an input value with an optional actionType and a required, non-null trackingId. equals
 * compares both fields, and hashCode takes actionType's hash first, then multiplies it by 31 and
 * adds trackingId's hash.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class GameTrackingInfo(
  public val actionType: Optional<AchievementActionType?>,
  public val trackingId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameTrackingInfo) return false
    if (actionType != other.actionType) return false
    if (trackingId != other.trackingId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = actionType.hashCode()
    result = 31 * result + trackingId.hashCode()
    return result
  }

  override fun toString(): String {
    return "GameTrackingInfo(putMetric=$actionType, set=$trackingId)"
  }
}
