/*
 * Holds two optional values, openView and registerForPushNotificationsEnded, behind a private
 * two-argument constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SessionTracked private constructor(
  val openView: Optional<OpenView?>,
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded?>,
) {
  /**
   * Both fields start as Optional.Absent, meaning omitted rather than null; because the full
   * constructor is private, callers get only this empty form.
   */
  constructor() : this(Optional.Absent, Optional.Absent)

  // The printed labels are not the property names.
  override fun toString() = "SessionTracked(CompositeMetrics=$openView, putMetric=$registerForPushNotificationsEnded)"
}
