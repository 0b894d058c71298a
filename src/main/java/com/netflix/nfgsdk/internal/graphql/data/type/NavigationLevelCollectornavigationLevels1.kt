/*
 * Apollo input wrapper holding one optional OpenView field; Java callers reach its getter as
 * putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class NavigationLevelCollectornavigationLevels1(
  @get:JvmName("putMetric")
  public val CompositeMetrics: Optional<OpenView> = Optional.Absent
)
