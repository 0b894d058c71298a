/*
 * Holds the compiled selections of the PinotButton fragment on a multi-headline treatment's button. No selection set, adapter or caller present shows a
 * field of it beyond its type name, so the list holds __typename only.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object ButtonSelections {
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  @JvmStatic
  fun CompositeMetrics(): List<CompiledSelection> = selections
}
