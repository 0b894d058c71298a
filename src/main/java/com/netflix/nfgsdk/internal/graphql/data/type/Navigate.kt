/*
 * Apollo input wrapper whose single optional field stays Optional.Absent, and so unsent, unless
 * given.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class Navigate(
  @get:JvmName("putMetric")
  public val putMetric: Optional<ControllerCharacteristics> = Optional.Absent
)
