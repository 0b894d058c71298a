/*
 * Forwards every AchievementCount the flow emits to the view model's achievementCount via
 * postValue, which lets collection run on any dispatcher.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.FlowCollector

internal class MenuSettingsViewModelFetchAchievementCount(
    private val set: MenuSettingsViewModel,
) : FlowCollector<AchievementCount> {
    override suspend fun emit(value: AchievementCount) {
        set.achievementCount.postValue(value)
    }
}
