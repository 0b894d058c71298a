/*
 * Carries three Optional fields, each defaulting to Optional.Absent, which differs from
 * Optional.Present(null) for an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class SystemMetricsLogger(
  @get:JvmName("getMetric")
  val CompositeMetrics: Optional<String?> = Optional.Absent,
  @get:JvmName("set")
  val diff: Optional<String?> = Optional.Absent,
  @get:JvmName("putMetric")
  val getMetric: Optional<Int?> = Optional.Absent
)
