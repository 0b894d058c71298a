/*
 * Describes the selections for ngpVendPlayerAuthorizationCode, a field with no arguments whose
 * non-null result is either a success carrying a code or an error carrying a description. The
 * parser reads __typename and applies only the fragment whose possible type matches, so a response
 * yields at most one of code or description. The leaf lists come first so the union list can
 * reference them during initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPVendPlayerAuthorizationCodeResult

/**
 * Compiled selections of the ngpVendPlayerAuthorizationCode field.
 */
object VendPlayerAuthorizationCodeSelections {
  /**
   * The code is declared non-null on the success type, so a parsed success carries a value.
   */
  private val CODE_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "code",
        type = GraphQLString.type.notNull()
      ).build()
          )

  /**
   * The error text is nullable, so an error result may have no description.
   */
  private val DESCRIPTION_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "description",
        type = GraphQLString.type
      ).build()
          )

  /**
   * Union branches are keyed by __typename. A typename that matches neither listed type leaves
   * only __typename selected.
   */
  private val AUTHORIZATION_FIELDS: List<CompiledSelection> =
      listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPVendPlayerAuthorizationCodeSuccess",
        possibleTypes = listOf("NGPVendPlayerAuthorizationCodeSuccess")
      ).selections(CODE_FIELDS
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPVendPlayerAuthorizationCodeError",
        possibleTypes = listOf("NGPVendPlayerAuthorizationCodeError")
      ).selections(DESCRIPTION_FIELDS
      ).build()
          )

  /**
   * Built with positional name and type arguments. Unlike the inner fields, the result object
   * itself is non-null.
   */
  private val NGPVENDPLAYERAUTHORIZATIONCODE: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("ngpVendPlayerAuthorizationCode",
          NGPVendPlayerAuthorizationCodeResult.type.notNull()
      ).selections(AUTHORIZATION_FIELDS
      ).build()
          )

  @JvmStatic
  fun root(): List<CompiledSelection> = NGPVENDPLAYERAUTHORIZATIONCODE
}
