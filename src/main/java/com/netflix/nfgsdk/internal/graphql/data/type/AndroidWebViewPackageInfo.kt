/*
 * Provides one shared GraphQL ObjectType descriptor, created once when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AndroidWebViewPackageInfo {
  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPPlayerGateConfig")

  }
}
