/*
 * Input object with two optional fields, each omitted from serialization while left Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class CompositeMetrics(
  val openView: Optional<OpenView> = Optional.Absent,
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded>
  = Optional.Absent
)
