/*
 * Declares a schema object type that lists no interfaces and is identified by its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PerformanceTrace {
  companion object {
    val metric: ObjectType get() = objectType
    val objectType: ObjectType = ObjectType(
      name = "NGPMessaging_FirebaseConfigNotFoundError",
    )
  }
}
