/*
 * Holds two optional fields, each defaulting to Optional.Absent, so unset ones are left out.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class EventListener private constructor(
  val openView: Optional<OpenView> = Optional.Absent,
  val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded> =
      Optional.Absent
) {
  /**
   * This public constructor starts both fields as Absent.
   */
  public constructor() : this(Optional.Absent, Optional.Absent)
}
