/*
 * Declares the ObjectType PinotStandardContinueEngagingSectionTreatment as implementing the single
 * interface returned by ServePlayerAutoGenHandle.type(), and returns that one instance from
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LocationCompanion {
  companion object {
    private val definition = ObjectType("PinotStandardContinueEngagingSectionTreatment",
      implements = listOf(
        ServePlayerAutoGenHandle.type()
      ))

    fun type(): ObjectType {
          return definition
        }
  }
}
