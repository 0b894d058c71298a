/*
 * Exposes the Apollo interface descriptor PinotContentMetadataContainer, which several object
 * descriptors in this package list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementEntityData {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PinotContentMetadataContainer")
  }
}
