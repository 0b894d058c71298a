/*
 * Declares a schema object type that implements the single interface returned by
 * Achievement.getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NewGameStart {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "PinotRankedAppIconEntityTreatment",
      implements = listOf(com.netflix.nfgsdk.internal.graphql.data.type.Achievement.getMetric()),
    )
  }
}
