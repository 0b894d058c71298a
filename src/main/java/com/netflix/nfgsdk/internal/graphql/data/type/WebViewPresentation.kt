package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Holds Apollo Optional OpenView and RegisterForPushNotificationsEnded values; the no-argument
 * public constructor leaves both Absent, and toString labels them getMetric and putMetric.
 */
public data class WebViewPresentation private constructor(
  public val openView: Optional<OpenView?>,
  public val registerForPushNotificationsEnded: Optional<RegisterForPushNotificationsEnded?>
) {
  public constructor() : this(Optional.Absent, Optional.Absent)

  public val base: Optional<Any?> = openView
  public val capabilitiesByButton: Optional<Any?> = registerForPushNotificationsEnded

  override fun toString(): String = "WebViewPresentation(getMetric=$openView, putMetric=$registerForPushNotificationsEnded)"
}
