/*
 * Declares the Apollo object descriptor PinotContinueWatchingEntityTreatment and ties it to three
 * interface descriptors by reading their companion values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementSectionData {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotContinueWatchingEntityTreatment",
      implements = listOf(
        SignedOut.type,
        ServerElementEntityData.type,
        Achievement.type,
      )
    )
  }
}
