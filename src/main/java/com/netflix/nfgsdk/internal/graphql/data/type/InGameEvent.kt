/*
 * Exposes an Apollo ObjectType named PinotProfileSectionTreatment that implements one interface,
 * the value returned by ServePlayerAutoGenHandle.CompositeMetrics.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class InGameEvent {
  public companion object {
    public val type: ObjectType = ObjectType(
            name = "PinotProfileSectionTreatment",
            implements = listOf(ServePlayerAutoGenHandle.CompositeMetrics.getMetric()),
        )
  }
}
