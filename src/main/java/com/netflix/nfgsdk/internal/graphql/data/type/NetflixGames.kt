/*
 * Describes the GraphQL object type PinotEclipseLargeSectionTreatment and which interface it
 * implements, for Apollo's type-condition matching.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixGames {
  public companion object CompositeMetrics {
    /**
     * Reading ServePlayerAutoGenHandle's descriptor here initializes that companion first, so its
     * type must be constructible on its own.
     */
    private val type: ObjectType = ObjectType(
      name = "PinotEclipseLargeSectionTreatment",
      implements = listOf(
        ServePlayerAutoGenHandle.CompositeMetrics.getMetric(),
        )
    )

    public fun getMetric(): ObjectType = type
  }
}
