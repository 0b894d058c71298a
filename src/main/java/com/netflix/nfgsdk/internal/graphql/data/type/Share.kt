/*
 * Carries the same two optional fields as SessionTracked; the only public constructor sets both to
 * Optional.Absent, so a fresh instance omits both rather than sending nulls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Share private constructor(
  val openView: Optional<OpenView?>,
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded?>,
) {
  constructor() : this(Optional.Absent, Optional.Absent)

  // The printed labels are not the property names.
  override fun toString() = "Share(CompositeMetrics=$openView, getMetric=$registerForPushNotificationsEnded)"
}
