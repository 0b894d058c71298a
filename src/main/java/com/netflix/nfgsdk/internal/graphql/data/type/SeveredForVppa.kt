/*
 * Exposes the Apollo object descriptor NGPMessaging_NotificationsConfiguration as a shared
 * companion value, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SeveredForVppa {
  companion object {
    val type: ObjectType = ObjectType(name = "NGPMessaging_NotificationsConfiguration")
  }
}
