/*
 * Apollo input wrapper holding one optional AuthType value, defaulting to Optional.Absent until
 * set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class NavigationLevelCollectorsessionListener1(
  @get:JvmName("putMetric")
  public val set: Optional<AuthType> = Optional.Absent
) {
  public val base: Optional<Any?> = this.set
}
