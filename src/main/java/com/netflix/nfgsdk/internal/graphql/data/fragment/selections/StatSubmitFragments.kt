/*
 * Describes the selections read for the outcome of submitting one integer stat value. The
 * __typename is selected at the top so the client can tell the success type from the unknown and
 * archived stat definition errors; each type branch selects its type name again.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of a stat submission outcome, covering its success and error variants. */
public object StatSubmitFragments {
  private fun typename(): List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /** Each fragment lists exactly one possible type, equal to its type condition. */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueAsIntSuccess",
      possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess")
    ).selections(typename()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(typename()).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_ArchivedStatDefinitionError",
      possibleTypes = listOf("NGPStat_ArchivedStatDefinitionError")
    ).selections(typename()).build()
  )

  @JvmStatic
  public fun root(): List<CompiledSelection> = root
}
