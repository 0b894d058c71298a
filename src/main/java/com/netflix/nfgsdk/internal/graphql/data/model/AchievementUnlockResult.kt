/*
 * One item of the achievement-unlock reply: its __typename and, per the type the server sent, the
 * success or the unknown/archived error shape (each null unless __typename matches it). Read and
 * written by UnlockAchievementResponseAdapter.AchievementUnlockResultAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.model

public data class AchievementUnlockResult(
  public val __typename: String,
  public val unlockSuccess: UnlockSuccess?,
  public val unknownAchievementError: UnknownAchievementError?,
  public val archivedAchievementError: ArchivedAchievementError?,
)
