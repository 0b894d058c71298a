/*
 * Holds the compiled selections of the fragment on a single item section (PinotSingleItemSection):
 * the optional entity that ServerError.RequestResourceLocationTypeAdapter reads, with its
 * __typename. The entity's further fields are not shown by any selection present, so the entity
 * holds __typename only.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.EntitiesResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object CpuFrequencyMetrics {
  // Declared first so that it is initialized before it is used by [selections].
  private val entitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = EntitiesResult.type
    ).selections(entitySelections).build()
  )

  @JvmStatic
  fun getMetric(): List<CompiledSelection> = selections
}
