/*
 * Holds the compiled selections of the fragment on a section with no items: one non-null id.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType

object ZeroItemsSection {
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IdType.type.notNull()
    ).build()
  )

  @JvmStatic
  fun CompositeMetrics(): List<CompiledSelection> = selections
}
