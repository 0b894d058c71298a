/*
 * Holds a Pinot action as fragment data: its __typename and, for the one action type it matches,
 * the start game, resume game, navigate-to-achievements, navigate-to-app-store,
 * navigate-to-app or navigate-to-display-page action; the others stay null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Snapshot(
  val typename: String,
  val startGameAction: StartGameAction?,
  val resumeGameAction: ResumeGameAction?,
  val navigateToAchievementsAction: NavigateToAchievementsAction?,
  val navigateToAppStoreAction: NavigateToAppStoreAction?,
  val navigateToNetflixAppAction: NavigateToNetflixAppAction?,
  val navigateToDisplayPageAction: NavigateToDisplayPageAction?,
) : Fragment.Data {
  data class StartGameAction(
    val id: String,
  )

  data class ResumeGameAction(
    val id: String,
  )

  data class NavigateToAchievementsAction(
    val id: String,
  )

  data class NavigateToAppStoreAction(
    val id: String,
    val packageName: String?,
  )

  data class NavigateToNetflixAppAction(
    val id: String,
  )

  data class NavigateToDisplayPageAction(
    val id: String,
  )
}
