/*
 * Describes the selections read for the signup flow state fragment on NGPSignupFlowState: its
 * required id and its mode, whose concrete type is told apart by __typename. The same list is
 * handed out under every name the login, returning-account and signup selections call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetEnd

/** Compiled selections of the signup flow state fragment. */
public object SignupFlowStateFragmentSelections {
  // Declared first so that it is initialized before it is used by [root].
  private val mode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /** id and mode are both non-null in the fragment data. */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mode",
      type = SocialPresentActionSheetEnd.type().notNull()
    ).selections(mode).build()
  )

  @JvmStatic
  public fun getSelections(): List<CompiledSelection> = root

  @JvmStatic
  public fun root(): List<CompiledSelection> = root

  @JvmStatic
  public fun diff(): List<CompiledSelection> = root
}
