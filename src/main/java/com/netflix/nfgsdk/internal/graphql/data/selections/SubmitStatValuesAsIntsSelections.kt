/*
 * Describes ngpStat_submitStatValuesAsInts, which sends the statsArray variable as the data
 * argument and gets back a list of outcomes. Each outcome is read through a single fragment on the
 * NGPStat_SubmitStatValueAsIntOutcome abstract type, and StatSubmitFragments supplies the fields
 * for its three concrete types. SUBMITSTATFRAGMENTS is declared first because the root list nests
 * it during initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatSubmitFragments
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_SubmitStatValueAsIntOutcome

/**
 * Compiled selections of the ngpStat_submitStatValuesAsInts field.
 */
object SubmitStatValuesAsIntsSelections {
  /**
   * possibleTypes names one success and two error types. __typename tells them apart, and the
   * shared fragment selections decide which fields each type contributes.
   */
  private val SUBMITSTATFRAGMENTS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPStat_SubmitStatValueAsIntOutcome",
        possibleTypes = listOf("NGPStat_SubmitStatValueAsIntSuccess",
            "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError")
      ).selections(StatSubmitFragments.root()
      ).build()
          )

  /**
   * The type reads as a non-null list of non-null outcomes, so neither the list nor any entry in
   * it may be null. The argument name data differs from the variable name statsArray.
   */
  private val SUBMITSTATVALUESASINTS_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("ngpStat_submitStatValuesAsInts",
          NGPStat_SubmitStatValueAsIntOutcome.type.notNull().list().notNull()
      ).arguments(listOf(
        CompiledArgument("data",
            CompiledVariable(name = "statsArray")
        )
            )
      ).selections(SUBMITSTATFRAGMENTS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = SUBMITSTATVALUESASINTS_FIELDS
}
