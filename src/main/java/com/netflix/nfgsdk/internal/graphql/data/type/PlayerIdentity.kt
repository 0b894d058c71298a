/*
 * Input value with two optional fields, each wrapped in Apollo's Optional so that an omitted field
 * (Absent) stays distinct from one sent with a value. Equality and hashing are written out by hand
 * over both fields, which keeps equal instances in the same hash bucket.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentity(
  @get:JvmName("getMetric")
  val openView: Optional<OpenView> = Optional.Absent,
  @get:JvmName("set")
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> =
      Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentity) return false
    if (openView != other.openView) return false
    if (registerForPushNotificationsEnded != other.registerForPushNotificationsEnded) return false
    return true
  }

  override fun hashCode(): Int {
    var result = openView.hashCode()
    // For example, field hashes 2 and 5 give 2*31+5 = 67; the multiply makes the order of the
    // fields matter.
    result = result * 31 + registerForPushNotificationsEnded.hashCode()
    return result
  }

  override fun toString(): String =
      "PlayerIdentity(getMetric=${openView}, putMetric=${registerForPushNotificationsEnded})"
}
