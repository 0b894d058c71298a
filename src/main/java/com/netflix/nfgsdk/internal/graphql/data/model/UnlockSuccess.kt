/*
 * Success shape of one achievement-unlock item (type NGPAchievement_UnlockSuccess): the achievement
 * name, the idempotent key and the unlock time (a custom scalar, kept as Any).
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

public data class UnlockSuccess(
  public val achievementName: String,
  public val idempotentKey: String,
  public val unlockedAt: Any,
)
