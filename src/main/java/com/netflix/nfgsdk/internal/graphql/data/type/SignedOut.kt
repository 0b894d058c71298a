/*
 * Exposes the Apollo interface descriptor PinotCalloutsEntityContainer, listed as implemented by
 * three object descriptors in this package.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class SignedOut {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PinotCalloutsEntityContainer")
  }
}
