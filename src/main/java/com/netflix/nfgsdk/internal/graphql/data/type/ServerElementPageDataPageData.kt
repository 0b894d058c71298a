/*
 * Exposes a single Apollo object type descriptor named PinotCountdownHawkinsButton, implementing
 * no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementPageDataPageData {
  companion object {
    val objectType: ObjectType get() = type
    val type: ObjectType = ObjectType(name = "PinotCountdownHawkinsButton")
  }
}
