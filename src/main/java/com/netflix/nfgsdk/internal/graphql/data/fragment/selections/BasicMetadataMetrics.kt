/*
 * Holds the compiled selections of the basic-metadata fragment on Game that AppIconEntitySelections
 * merges into a unified entity. No selection set, adapter or caller present shows a field of it
 * beyond its type name, so the list holds __typename only.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString

object BasicMetadataMetrics {
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = CnnString.type.notNull()).build()
  )

  fun selections(): List<CompiledSelection> = selections
}
