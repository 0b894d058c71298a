/*
 * Exposes one GraphQL ObjectType descriptor through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AppView {
  companion object {
    val objectType: ObjectType = ObjectType(name = "NGPFeature_Entitlements")

  }
}
