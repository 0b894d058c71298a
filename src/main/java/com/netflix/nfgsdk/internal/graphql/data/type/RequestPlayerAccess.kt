/*
 * Defines a GraphQL object type descriptor implementing one interface, which is resolved through
 * another type's companion on first access.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestPlayerAccess {
  companion object Type {
      val objectType: ObjectType = ObjectType("PinotBannerWithTrailerEntityTreatment", implements = listOf(Achievement.diff.getMetric()))
  }
}
