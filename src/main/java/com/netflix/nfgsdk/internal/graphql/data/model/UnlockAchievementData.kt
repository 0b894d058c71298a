/*
 * Data of the achievement-unlock mutation: the list under the root field ngpAchievement_unlock,
 * one AchievementUnlockResult per requested achievement.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

public data class UnlockAchievementData(
  public val unlockResults: List<AchievementUnlockResult>,
)
