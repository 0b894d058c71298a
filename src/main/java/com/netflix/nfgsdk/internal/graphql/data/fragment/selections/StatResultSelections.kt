/*
 * Describes the selections read for a stat result whose concrete type is decided by the server.
 * The __typename is selected at the top so the client can tell which inline fragment applies. Only
 * the success type carries data: a stat definition name and an integer aggregated value. The two
 * error types select nothing but their type name again, so that name alone tells which failure
 * occurred.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of a stat lookup result, covering its success and error variants. */
public object StatResultSelections {
  /**
   * Each fragment lists exactly one possible type, equal to its type condition. A result whose
   * __typename matches none of the three gets only the top-level __typename and no fragment
   * fields.
   */
  public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueSuccess",
      possibleTypes = listOf("NGPStat_StatValueSuccess")
    ).selections(
      listOf(
        CompiledField.Builder(
                  name = "statDefinitionName",
                  type = GraphQLID.type.notNull()
                ).build(),
                CompiledField.Builder(
                  name = "aggregatedStatValueAsInt",
                  type = GraphQLInt.type.notNull()
                ).build()
      )
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
    ).selections(
      listOf(
        CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
                ).build()
      )
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "NGPStat_StatValueNotFoundError",
      possibleTypes = listOf("NGPStat_StatValueNotFoundError")
    ).selections(
      listOf(
        CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
                ).build()
      )
    ).build()
  )
}
