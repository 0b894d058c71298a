/*
 * Three-field optional input value whose JVM getters are renamed for Java callers. The enabled
 * field is typed Optional<Boolean?>, so a caller can omit the flag, send an explicit null, or send
 * true or false. Omitting it and sending null are different states for equals.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class PlayerIdentityServiceStatus(
  @get:JvmName("getMetric")
  val openView: Optional<OpenView> = Optional.Absent,
  @get:JvmName("CompositeMetrics")
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> =
      Optional.Absent,
  @get:JvmName("set")
  val enabled: Optional<Boolean?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerIdentityServiceStatus) return false
    if (openView != other.openView) return false
    if (registerForPushNotificationsEnded != other.registerForPushNotificationsEnded) return false
    if (enabled != other.enabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = openView.hashCode()
    result = result * 31 + registerForPushNotificationsEnded.hashCode()
    // With field hashes a, b and c the result is (a*31+b)*31+c. Int overflow wraps silently, which
    // hashing tolerates.
    result = result * 31 + enabled.hashCode()
    return result
  }

  override fun toString(): String =
      "PlayerIdentityServiceStatus(set=${openView}, getMetric=${registerForPushNotificationsEnded}, diff=${enabled})"
}
