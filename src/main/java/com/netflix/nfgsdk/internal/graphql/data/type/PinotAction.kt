/*
 * Descriptor of the GraphQL interface PinotAction, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotAction {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(name = "PinotAction").build()
  }
}
