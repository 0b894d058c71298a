/*
 * Supplies a fixed AchievementCount of 2 entitled out of 10 total for preview LiveData builders.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

internal suspend fun LiveDataScope<AchievementCount>.emitPreviewAchievementCount() {
    emit(
        value = AchievementCount(
            entitled = 2,
            total = 10,
        )
    )
}
