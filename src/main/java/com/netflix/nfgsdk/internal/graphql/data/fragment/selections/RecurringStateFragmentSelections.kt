/*
 * Describes the selections read for the recurring-state fragment on NGPLeaderboard_RecurringState.
 * The callers show no field of it beyond its type name, so the list holds __typename only.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of a leaderboard's recurring state. */
public object RecurringStateFragmentSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  @JvmStatic
  public fun root(): List<CompiledSelection> = root
}
