/*
 * Error shape of one achievement-unlock item for an achievement the server does not know (type
 * NGPAchievement_UnknownAchievementError): the achievement name and an optional detail text.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

public data class UnknownAchievementError(
  public val achievementName: String,
  public val errorDetail: String?,
)
