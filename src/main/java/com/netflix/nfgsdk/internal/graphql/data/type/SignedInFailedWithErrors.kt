/*
 * Declares an Apollo object descriptor implementing five interfaces; the list matches the one in
 * SessionListener in the same order, except that it lacks PreferredLanguageSetCached.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Kotlin type for the
 * PinotBoxshotWithReminderEntityTreatment
 */
class SignedInFailedWithErrors {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotBoxshotWithReminderEntityTreatment",
      implements = listOf(
        AlertPresented.type,
        SignedOut.type,
        ServerElementEntityData.type,
        ServerElementSectionDataSingleItemSectionData.type,
        Achievement.type,
      )
    )
  }
}
