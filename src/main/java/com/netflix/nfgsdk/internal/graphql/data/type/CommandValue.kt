/*
 * Declares the schema object type NGPFriendship and the two interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CommandValue {
  companion object {
    val type: ObjectType = ObjectType(
      name = "NGPFriendship",
      implements = listOf(AchievementNotificationSelected.type, AchievementReadReceipt.type)
    )
  }
}
