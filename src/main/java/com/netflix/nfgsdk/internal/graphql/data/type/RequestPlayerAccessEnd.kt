/*
 * Provides a GraphQL object type descriptor that implements a single interface and is built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestPlayerAccessEnd {
  companion object Type {
      val objectType: ObjectType = ObjectType("PinotBoxShotEntityTreatment", implements = listOf(Achievement.diff.getMetric()))
  }
}
