/*
 * One list of the achievements panel, and whether the device was offline when it was built.
 */
package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.db.AchievementEntry

data class AchievementsState(
    val achievements: List<AchievementEntry>,
    val offline: Boolean,
)
