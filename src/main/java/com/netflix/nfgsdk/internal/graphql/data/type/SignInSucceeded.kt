/*
 * Declares the Apollo object descriptor PinotBoxShotWithRankEntityTreatment with one implemented
 * interface, taken from Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SignInSucceeded {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotBoxShotWithRankEntityTreatment",
      implements = listOf(
        Achievement.type,
      )
    )
  }
}
