/*
 * Describes a GraphQL object type that declares one interface, which is obtained from another
 * type's companion at initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RemovedContext {
  companion object Type {
      val objectType: ObjectType = ObjectType("NGPPlayerPrivacy_PlayerBlock", implements = listOf(AchievementNotificationSelected.CompositeMetrics.diff()))
  }
}
