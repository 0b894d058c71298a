/*
 * Schema interface type onProfileUpdated; it is implemented, beside PinotBaseAction, by the
 * Pinot*Action object types; no caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class onProfileUpdated {
  object set {
    fun set(): InterfaceType = type
  }

  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "onProfileUpdated").build()
  }
}
