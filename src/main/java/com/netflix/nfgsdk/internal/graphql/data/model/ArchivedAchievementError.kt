/*
 * Error shape of one achievement-unlock item for an archived achievement (type
 * NGPAchievement_ArchivedAchievementError): the achievement name and an optional detail text.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

public data class ArchivedAchievementError(
  public val achievementName: String,
  public val errorDetail: String?,
)
