/*
 * Describes the selections read for the friendship fragment on NGPPlayer: a required friendship
 * object (NGPFriendship) with its required status, the fields FriendshipFields carries and
 * SystemMetricsCollector reads. Handed out through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs

/** Compiled selections of the friendship fragment. */
public object getScClkTck {
  // Declared first so that it is initialized before it is used by [root].
  private val friendship: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = DataAccessEventArgs.type().notNull()
    ).build()
  )

  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "friendship",
      type = CommandValue.type.notNull()
    ).selections(friendship).build()
  )

  @JvmStatic
  public fun set(): List<CompiledSelection> = root
}
