/*
 * Descriptor of the GraphQL object type NGPProgress_Snapshot, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_Snapshot {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_Snapshot")
  }
}
