/*
 * Declares a GraphQL object type descriptor, which SampleEvent also lists as one of its union
 * members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SampleEventArgs {
  companion object Type {
      val objectType: ObjectType = ObjectType("NGPLeaderboard_EntriesConnection")
  }
}
