/*
 * Two-field optional input value with the same fields as PlayerIdentity, but with its JVM getters
 * renamed differently for Java callers. Equality requires both Optionals to match, so one instance
 * holding Absent and another holding Present(null) in the same field are unequal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.Optional

class PresenceStatus(
  @get:JvmName("CompositeMetrics")
  val openView: Optional<OpenView> = Optional.Absent,
  @get:JvmName("putMetric")
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> =
      Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresenceStatus) return false
    if (openView != other.openView) return false
    if (registerForPushNotificationsEnded != other.registerForPushNotificationsEnded) return false
    return true
  }

  override fun hashCode(): Int {
    var result = openView.hashCode()
    // For example, field hashes 1 and 0 give 1*31+0 = 31, while swapping them gives 0*31+1 = 1, so
    // the order of the fields matters.
    result = result * 31 + registerForPushNotificationsEnded.hashCode()
    return result
  }

  override fun toString(): String =
      "PresenceStatus(getMetric=${openView}, putMetric=${registerForPushNotificationsEnded})"

  companion object {
    // The enum NGPPresence_Status, as a player's presence "status" field names it through this class.
    fun getType(): EnumType = AppStateChanged.type
  }
}
