/*
 * Schema object type getPlayerLeaderboardEntry, a member of the UPIHandleConfigurationOutcome
 * union; no caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerLeaderboardEntry {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "getPlayerLeaderboardEntry").build()

    val objectType: ObjectType get() = type
  }
}
