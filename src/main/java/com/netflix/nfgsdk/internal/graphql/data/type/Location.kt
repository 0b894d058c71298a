/*
 * Declares the ObjectType PinotStandardBillboardEntityTreatment together with the six interface
 * types it implements, and shares that one instance through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    /**
     * Each interface is read through its own type(), so those companions are initialised before
     * this definition exists.
     */
    private val definition = ObjectType("PinotStandardBillboardEntityTreatment",
      implements = listOf(
        PreferredLanguageSetCached.type(),
        AlertPresented.type(), SignedOut.type(), ServerElementEntityData.type(),
        ServerElementSectionDataSingleItemSectionData.type(), Achievement.type()
      ))

    fun type(): ObjectType {
          return definition
        }
  }
}
