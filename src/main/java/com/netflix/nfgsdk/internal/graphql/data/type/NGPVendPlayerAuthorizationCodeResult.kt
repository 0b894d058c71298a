/*
 * Descriptor of the GraphQL union NGPVendPlayerAuthorizationCodeResult, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NGPVendPlayerAuthorizationCodeResult {
  companion object {
    val type: UnionType = UnionType("NGPVendPlayerAuthorizationCodeResult")
  }
}
