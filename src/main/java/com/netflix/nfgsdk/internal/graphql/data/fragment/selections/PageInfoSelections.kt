/*
 * Lists the four paging fields of a connection, which LeaderboardEntryConnectionSelections reuses
 * inside its PageInfo fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of the paging information of a connection. */
public object PageInfoSelections {
  /**
   * The two page flags are non-null. Both cursors are nullable strings, and nothing in these
   * selections ties a cursor's presence to either flag.
   */
  public val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
        CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )
}
