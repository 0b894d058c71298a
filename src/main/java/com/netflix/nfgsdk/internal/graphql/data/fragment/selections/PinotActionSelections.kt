/*
 * Builds Apollo's compiled selection tree for an action fragment: a non-null __typename plus one
 * inline fragment per concrete action type, each choosing that type's fields. The per-type lists
 * are declared first and then nested inside compositeSelections, which selections() hands to
 * callers such as AppIconEntitySelections. Apollo compares the runtime __typename with each
 * fragment's possibleTypes to decide which branch applies.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CnnString
import com.netflix.nfgsdk.internal.graphql.data.type.Pass

object PinotActionSelections {
    /**
     * Five of the six branches select only a non-null id typed with Pass. The lists are separate
     * objects, so adding a field to one leaves the others unchanged.
     */
    private val startGameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build()
    )

    private val resumeGameSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build()
    )

    private val achievementsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build()
    )

    /**
     * This is the only branch with a second field. packageName is a nullable CnnString, so a
     * response may lack it while id stays required.
     */
    private val appStoreSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build(),
      CompiledField.Builder(name = "packageName", type = CnnString.type)
          .build()
    )

    private val netflixAppSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build()
    )

    private val displayPageSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "id", type = Pass.type.notNull())
          .build()
    )

    /**
     * Object properties initialize top to bottom, so this list must stay below the branch lists it
     * references; placed above them, it would capture nulls. Example: __typename
     * PinotNavigateToAppStoreAction matches only the fourth fragment and yields id and
     * packageName. An action type outside these six, such as PinotEntityShareAction, yields only
     * __typename.
     */
    private val compositeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = CnnString.type.notNull())
          .build(),
      CompiledFragment.Builder(
          typeCondition = "PinotStartGameAction",
          possibleTypes = listOf("PinotStartGameAction")
      ).selections(
          selections = startGameSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotResumeGameAction",
          possibleTypes = listOf("PinotResumeGameAction")
      ).selections(
          selections = resumeGameSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotNavigateToAchievementsAction",
          possibleTypes = listOf("PinotNavigateToAchievementsAction")
      ).selections(
          selections = achievementsSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotNavigateToAppStoreAction",
          possibleTypes = listOf("PinotNavigateToAppStoreAction")
      ).selections(
          selections = appStoreSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotNavigateToNetflixAppAction",
          possibleTypes = listOf("PinotNavigateToNetflixAppAction")
      ).selections(
          selections = netflixAppSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "PinotNavigateToDisplayPageAction",
          possibleTypes = listOf("PinotNavigateToDisplayPageAction")
      ).selections(
          selections = displayPageSelections
      ).build()
    )

  /**
   * Returns the one list built at object initialization on every call, not a fresh copy.
   */
  fun selections(): List<CompiledSelection> {
    return compositeSelections
  }
}
