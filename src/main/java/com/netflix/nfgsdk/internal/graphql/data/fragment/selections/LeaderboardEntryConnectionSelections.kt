/*
 * Describes the selections read for one page of leaderboard entries, as paging info plus a list of
 * edges. Both parts reuse other selection objects. The PageInfo fragment takes its fields from
 * PageInfoSelections.fields. Each edge's node takes its entry fields from
 * LeaderboardEntrySelections.root, but only when the node's type name is NGPLeaderboard_Entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.ShareInfo
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryEdge
import com.netflix.nfgsdk.internal.graphql.data.type.PageInfo

/** Compiled selections of a paged list of leaderboard entries. */
public object LeaderboardEntryConnectionSelections {
  /**
   * The edges field is a non-null list of non-null edges, so an empty page is an empty list and
   * not null, and each node inside is non-null too. A __typename is selected beside each fragment
   * so the fragment can be matched against the object's concrete type.
   */
  public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      listOf(
              CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              ).build(),
              CompiledFragment.Builder(
                  typeCondition = "PageInfo",
                  possibleTypes = listOf("PageInfo")
              ).selections(
                      PageInfoSelections.fields
              ).build()
      )
    ).build(),
        CompiledField.Builder(
      name = "edges",
      type = LeaderboardEntryEdge.type.notNull().list().notNull()
    ).selections(
      listOf(
              CompiledField.Builder(
                  name = "node",
                  type = ShareInfo.type.notNull()
                ).selections(
              listOf(
                      CompiledField.Builder(
                          name = "__typename",
                          type = GraphQLString.type.notNull()
                      ).build(),
                      CompiledFragment.Builder(
                          typeCondition = "NGPLeaderboard_Entry",
                          possibleTypes = listOf("NGPLeaderboard_Entry")
                      ).selections(
                              LeaderboardEntrySelections.root
                      ).build()
              )
      ).build()
        )
    ).build()
  )

  @JvmStatic
  public fun set(): List<CompiledSelection> = root
}
