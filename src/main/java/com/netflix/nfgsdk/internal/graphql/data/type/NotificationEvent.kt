/*
 * Declares a schema object type that implements six interfaces, each obtained from a call on
 * another type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationEvent {
  companion object {
    /**
     * The list is built once, when the companion first initialises, so these six calls run at that
     * point and not on later reads of objectType.
     */
    val objectType: ObjectType = ObjectType(
      name = "PinotMobileAppIconBillboardEntityTreatment",
      implements = listOf(com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetCached.diff(), com.netflix.nfgsdk.internal.graphql.data.type.AlertPresented.CompositeMetrics(), com.netflix.nfgsdk.internal.graphql.data.type.SignedOut.CompositeMetrics(), com.netflix.nfgsdk.internal.graphql.data.type.ServerElementEntityData.getMetric(), com.netflix.nfgsdk.internal.graphql.data.type.ServerElementSectionDataSingleItemSectionData.putMetric(), com.netflix.nfgsdk.internal.graphql.data.type.Achievement.getMetric()),
    )
  }
}
