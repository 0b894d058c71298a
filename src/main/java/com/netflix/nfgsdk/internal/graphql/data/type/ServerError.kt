/*
 * Exposes one Apollo object type descriptor named GrowthSupportUrl, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerError {
  companion object {
    val type: ObjectType = ObjectType(name = "GrowthSupportUrl")
  }
}
