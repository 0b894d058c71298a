/*
 * Publishes an Apollo object-type descriptor that implements three interfaces, each supplied by
 * another companion's descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class EventSender {
  public companion object {
    /**
     * Building this value initializes the three referenced companions first.
     */
    public val irmaBannerWithTrailerEntityTreatment: ObjectType =
        ObjectType("IrmaBannerWithTrailerEntityTreatment",
        implements = listOf(addContext.putMetric.putMetric(),
        reportOnDiscreteEvent.CompositeMetrics.putMetric(), GuestModeSetupEnd.diff.getMetric()))
  }
}
