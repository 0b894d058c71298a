/*
 * Describes a GraphQL object type that implements four interfaces from other type holders, exposed
 * through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TimeoutError {
  companion object set {
    /**
     * Interface list is read once, when this companion object first initializes.
     */
    private val diff: ObjectType = ObjectType("IrmaAwardsBillboardEntityTreatment",
        implements = listOf(addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(),
        GuestModeSetupEnd.diff.getMetric(), AlertPresented.set.CompositeMetrics()))

    fun set(): ObjectType = TimeoutError.diff
  }
}
