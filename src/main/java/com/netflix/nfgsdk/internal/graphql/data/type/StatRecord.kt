/*
 * Declares an Apollo ObjectType whose list of implemented interfaces comes from
 * getScClkTck.getMetric.set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType
import kotlin.collections.listOf

public class StatRecord {
  public companion object {
    public val type: ObjectType = ObjectType(
      "UPIHandleUnavailable",
      implements = listOf(getScClkTck.getMetric.set()),
    )
  }
}
