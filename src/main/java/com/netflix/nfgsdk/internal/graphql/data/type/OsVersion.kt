/*
 * Declares an interface-free schema object type, given by its name string alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class OsVersion {
  companion object {
    val objectType: ObjectType = ObjectType(
      name = "NGPMessaging_FirebaseClientInfo",
    )
  }
}
