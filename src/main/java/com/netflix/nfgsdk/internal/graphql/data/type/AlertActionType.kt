/*
 * Holds two optional fields that are independent of each other, and two instances are equal only
 * when both the openView and pushNotificationsEnded wrappers match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class AlertActionType private constructor(
  val openView: Optional<OpenView?>,
  val pushNotificationsEnded: Optional<RegisterForPushNotificationsEnded?>
) {
  /**
   * The only public constructor sets both fields to Optional.Absent.
   */
  constructor() : this(Optional.Absent, Optional.Absent)


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertActionType) return false
    if (openView != other.openView) return false
    if (pushNotificationsEnded != other.pushNotificationsEnded) return false
    return true
  }

  /**
   * Fields are folded in declaration order, giving 31 * openView.hashCode() +
   * pushNotificationsEnded.hashCode(), so reordering these steps changes the hash values.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + openView.hashCode()
    result = 31 * result + pushNotificationsEnded.hashCode()
    return result
  }

  override fun toString(): String {
    return "AlertActionType(putMetric=$openView, getMetric=$pushNotificationsEnded)"
  }
}
