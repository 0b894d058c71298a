/*
 * Descriptor of the GraphQL object type SocialNotification, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SocialNotification {
  companion object {
    val type: ObjectType = ObjectType("SocialNotification")
  }
}
