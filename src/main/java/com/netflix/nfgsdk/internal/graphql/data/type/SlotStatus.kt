/*
 * Immutable value with two optional fields, each defaulting to Optional.Absent so a caller sets
 * only the ones it needs. equals and hashCode use both fields in declaration order, so two
 * instances with both fields Absent are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SlotStatus  (
  val openView: Optional<OpenView> = Optional.Absent,
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> = Optional.Absent
) {
  /**
   * Identity is checked first, then each field uses Optional's own equality, so Absent never
   * equals a Present value.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is SlotStatus) return false
    if (openView != other.openView) return false
    if (registerForPushNotificationsEnded != other.registerForPushNotificationsEnded) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = openView.hashCode()
    // Fields are folded with multiplier 31; for example, field hashes 1 and 2 give 31*1+2 = 33.
    result = 31 * result + registerForPushNotificationsEnded.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    return "SlotStatus(putMetric=$openView, set=$registerForPushNotificationsEnded)"
  }
}
