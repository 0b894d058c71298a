/*
 * Apollo input wrapper with one optional ControllerCharacteristics field that defaults to
 * Optional.Absent, so it is omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class NavigationLevelCollector(
  @get:JvmName("getMetric")
  public val set: Optional<ControllerCharacteristics> = Optional.Absent
)
