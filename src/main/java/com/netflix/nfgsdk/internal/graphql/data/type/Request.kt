/*
 * Builds a GraphQL object type descriptor that implements three interfaces. Each interface is
 * resolved, in the order listed, when the companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Request {
  companion object Type {
      val objectType: ObjectType = ObjectType("IrmaAndroidPreQuerySearchEntityTreatment", implements = listOf(addContext.putMetric.putMetric(), reportOnDiscreteEvent.CompositeMetrics.putMetric(), GuestModeSetupEnd.diff.getMetric()))
  }
}
