/*
 * Publishes an Apollo object-type descriptor tied through implements to one interface descriptor
 * from another companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class FirstTimeUserExperienceComplete {
  public companion object {
    public val pinotPostPlayStandardTileEntityTreatment: ObjectType =
        ObjectType("PinotPostPlayStandardTileEntityTreatment",
        implements = listOf(Achievement.diff.getMetric()))
  }
}
