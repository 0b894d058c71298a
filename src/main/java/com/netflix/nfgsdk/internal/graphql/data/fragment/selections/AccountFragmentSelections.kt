/*
 * Describes the selections read for the account fragment on Account. The callers show no field of
 * it beyond its type name, so the list holds __typename only.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of the account fragment. */
public object AccountFragmentSelections {
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  @JvmStatic
  public fun getSelections(): List<CompiledSelection> = root

  @JvmStatic
  public fun diff(): List<CompiledSelection> = root
}
