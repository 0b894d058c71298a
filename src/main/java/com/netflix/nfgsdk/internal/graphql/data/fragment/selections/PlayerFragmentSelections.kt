/*
 * Describes the selections read for the player fragment on NGPPlayer: the player's required id.
 * The same list is handed out as PrimaryPlayerFragmentSelections to the friendships selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

/** Compiled selections of the player fragment. */
public object PlayerFragmentSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  @JvmStatic
  public fun getSelections(): List<CompiledSelection> = root
}
