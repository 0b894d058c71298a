/*
 * Declares the Apollo object descriptor PinotCloudAppIconBillboardEntityTreatment and lists six
 * interface descriptors it implements, so a fragment on any of those interfaces can match this
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SessionListener {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotCloudAppIconBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type,
        AlertPresented.type,
        SignedOut.type,
        ServerElementEntityData.type,
        ServerElementSectionDataSingleItemSectionData.type,
        Achievement.type,
      )
    )
  }
}
