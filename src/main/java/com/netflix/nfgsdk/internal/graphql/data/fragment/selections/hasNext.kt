/*
 * Describes the selections of the first NGPPlayer fragment on a recommended player: the player's
 * required id, the same list as PlayerFragmentSelections, handed out through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection

/** Compiled selections of the player id fragment, under the name the recommendations use. */
public object hasNext {
  @JvmStatic
  public fun set(): List<CompiledSelection> = PlayerFragmentSelections.root
}
