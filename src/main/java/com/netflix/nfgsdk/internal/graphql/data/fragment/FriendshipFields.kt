/*
 * Holds a required friendship object as fragment data; the friendship carries a required status.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs

data class FriendshipFields(
  val friendship: Friendship,
) : Fragment.Data {
  data class Friendship(
    val status: DataAccessEventArgs,
  )
}
