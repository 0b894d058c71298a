/*
 * Data of the achievement-unlock mutation: the list under the root field ngpAchievement_unlock,
 * one AchievementUnlockResult per requested achievement; the data of the onReceive mutation.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

import com.apollographql.apollo3.api.Mutation

public data class UnlockAchievementData(
  public val unlockResults: List<AchievementUnlockResult>,
) : Mutation.Data
