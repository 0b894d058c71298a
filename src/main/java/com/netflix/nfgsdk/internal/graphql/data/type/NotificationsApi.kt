/*
 * Declares a schema object type that implements the one interface returned by
 * ServePlayerAutoGenHandle.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationsApi {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "PinotMyListSectionTreatment",
      implements = listOf(com.netflix.nfgsdk.internal.graphql.data.type.ServePlayerAutoGenHandle.getMetric()),
    )
  }
}
