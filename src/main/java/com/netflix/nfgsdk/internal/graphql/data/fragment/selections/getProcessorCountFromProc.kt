/*
 * Describes the selections of the fourth NGPPlayer fragment on a recommended player. Neither the
 * recommendations' selection tree nor the response adapter (whose fourth fragment,
 * ProfileRelationFragment, reads no field) shows a field of it beyond its type name, so the list
 * holds __typename only. Handed out through getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of the fourth player fragment, under the name the recommendations use. */
public object getProcessorCountFromProc {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  @JvmStatic
  public fun getMetric(): List<CompiledSelection> = root
}
