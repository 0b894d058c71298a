/*
 * Compiled selections of the LeaderboardMoreEntriesForwardPrevOccurrence query: the previous
 * occurrence of a named leaderboard (ngpLeaderboard_previousOccurrence), its name and the next
 * page of its entries (moreEntries after a cursor), read through the shared entries connection
 * fragment. Lists nest leaf-first, like LeaderboardMoreEntriesSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.EntriesConnectionFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SampleEventArgs
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.SummaryStatistics

object LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections {
  /**
   * The connection is read only through the shared fragment; __typename is selected so the
   * fragment is applied only when the object is an NGPLeaderboard_EntriesConnection.
   */
  private val entriesConnectionSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
    ).selections(EntriesConnectionFragmentSelections.root)
    .build()
  )

  /**
   * name is required; moreEntries is nullable and takes after and first from the variables of the
   * same names, so the cursor and count come from the caller.
   */
  private val leaderboardEntrySelections = listOf(
    CompiledField.Builder(
      name = "name",
      type = IdScalar.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "moreEntries",
      type = SampleEventArgs.objectType
    ).arguments(listOf(
      CompiledArgument(
        name = "after",
        value = CompiledVariable("after")
      ),
      CompiledArgument(
        name = "first",
        value = CompiledVariable("first")
      )
    ))
    .selections(entriesConnectionSelections)
    .build()
  )

  /**
   * The leaderboard's fields are selected only under the NGPLeaderboard type condition, with
   * __typename alongside to decide whether it holds.
   */
  private val leaderboardSelections = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
    ).selections(leaderboardEntrySelections)
    .build()
  )

  /**
   * The root field is nullable and takes leaderboardName as its only argument; it is declared
   * after leaderboardSelections, which it reads while the object initializes.
   */
  private val root = listOf(
    CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence",
      type = SummaryStatistics.set()
    ).arguments(listOf(
      CompiledArgument(
        name = "leaderboardName",
        value = CompiledVariable("leaderboardName")
      )
    ))
    .selections(leaderboardSelections)
    .build()
  )

  /**
   * The private property and this function share the name root, which Kotlin allows; callers
   * outside see only the function.
   */
  fun root(): List<CompiledSelection> = root
}
