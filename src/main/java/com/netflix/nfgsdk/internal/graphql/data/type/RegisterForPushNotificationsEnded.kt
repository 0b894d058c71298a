/*
 * Groups nine independent optional input values into one immutable data class. The generated
 * equals, hashCode and copy cover all nine fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so callers pass only the fields they set. For
 * example, RegisterForPushNotificationsEnded(command = Optional.Present(x)) leaves the other eight
 * absent.
 */
data class RegisterForPushNotificationsEnded(
  val notificationSource: Optional<NotificationSource?> = Optional.Absent,
  val bridgeMessageSent: Optional<BridgeMessageSent?> = Optional.Absent,
  val remove: Optional<remove?> = Optional.Absent,
  val statsService: Optional<StatsService?> = Optional.Absent,
  val socialPresentActionSheetTypes: Optional<SocialPresentActionSheetTypes?> = Optional.Absent,
  val statItem: Optional<StatItem?> = Optional.Absent,
  val command: Optional<Command?> = Optional.Absent,
  val actionFailed: Optional<ActionFailed?> = Optional.Absent,
  val equalsValue: Optional<equals?> = Optional.Absent
) {
  /**
   * Only toString is overridden, so equality still compares all nine fields.
   */
  override fun toString(): String =
      "RegisterForPushNotificationsEnded(set=$notificationSource, putMetric=$bridgeMessageSent, " +
      "CompositeMetrics=$remove, getMetric=$statsService, diff=$socialPresentActionSheetTypes, " +
      "isValid=$statItem, setIsValid=$command, equals=$actionFailed, getMetrics=$equalsValue)"
}
