/*
 * Apollo input wrapper holding one optional OpenView value, left Optional.Absent by default.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class NavigationLevel(
  @get:JvmName("getMetric")
  public val diff: Optional<OpenView> = Optional.Absent
)
