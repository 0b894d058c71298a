/*
 * Holds one ObjectType named NGPPlayerPrivacy_UpdatePrivacySettingSuccess, built once in the
 * companion and returned as the same instance by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class LocalNotificationScheduled {
  companion object {
    val objectType: ObjectType get() = definition
    private val definition = ObjectType("NGPPlayerPrivacy_UpdatePrivacySettingSuccess")

    fun type(): ObjectType {
          return definition
        }
  }
}
