/*
 * Publishes an Apollo object-type descriptor whose implements list ties it to one interface
 * descriptor taken from another companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class EventHandler {
  public companion object {
    public val pinotSmallGameUpdateWithAppIconEntityTreatment: ObjectType =
        ObjectType("PinotSmallGameUpdateWithAppIconEntityTreatment",
        implements = listOf(Achievement.diff.getMetric()))
  }
}
