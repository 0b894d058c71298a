/*
 * Builds the menu's MenuSettingsViewModel over the platform-backed MenuSettingsRepository and the
 * SDK's auth repository.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.auth.AuthRepositoryImpl

/**
 * Holds what MenuSettingsViewModel needs beyond the ViewModel framework. Each create call wraps
 * menuCL in a new MenuSettingsRepository and makes a new AuthRepositoryImpl, while the
 * achievements repo, social repo and application are shared by every model it builds.
 */
class MenuSettingsViewModelFactory(
    private val menuCL: MenuCL,
    private val achievementsRepo: AchievementsRepo,
    private val socialRepo: SocialRepo,
    private val application: Application,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read. Each call builds a MenuSettingsViewModel, and the unchecked cast is
     * what lets it be returned as the requested T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MenuSettingsViewModel(
            MenuSettingsRepository(menuCL),
            AuthRepositoryImpl(),
            achievementsRepo,
            socialRepo,
            application,
        ) as T
}
