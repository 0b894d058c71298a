/*
 * Exposes a shared Apollo object type descriptor that declares no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Severed {
  companion object {
    val metric: ObjectType get() = type
    val type: ObjectType = ObjectType(name = "NGPMessaging_FirebaseConfig")
  }
}
