/*
 * One row of achievement_table: an achievement of one profile, keyed by profile_guid plus name,
 * with its texts, icons, timestamps, stat threshold, state (see AchievementStates) and retry counts.
 */
package com.netflix.games.progression.achievements.db

data class AchievementEntry(
    val profileGuid: String,
    val name: String,
    val title: String? = null,
    val lockedDescription: String? = null,
    val unlockedDescription: String? = null,
    val lockedIconUrl: String? = null,
    val unlockedIconUrl: String? = null,
    val unlockTimestamp: Long? = null,
    val notificationTimestamp: Long? = null,
    val remoteCreateTimestamp: Long? = null,
    val achievementType: Int = 0,
    val statName: String? = null,
    val statThresholdValue: Long = 0,
    val state: Int = AchievementStates.LOCKED,
    val unlockRetryCount: Int = 0,
    val notifyRetryCount: Int = 0,
    val lockedSortOrder: Int = 0,
)
