/*
 * The discovery home in landscape: the same toolbar, page and menu sheet as in portrait, on the
 * plain background.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import kotlinx.coroutines.flow.StateFlow

/**
 * Landscape has no layout of its own: it forwards every argument to DiscoveryHomePortrait under
 * that function's parameter names.
 */
@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    buttonTextId: Int,
    isAchievementEnable: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    achievementCount: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    allowUpsellToRegisteredGuest: Boolean,
    allowSignUp: Boolean,
    userType: StateFlow<UserType?>,
    invitesCount: StateFlow<Int>,
    availableFriendsCount: StateFlow<Int>,
    onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
) {
    // buttonTextId is passed as both toolbarIcon and toolbarLabel, so both forms of the
    // return-to-game button take their label from one string resource. isAchievementEnable becomes
    // showSearch. invitesCount and availableFriendsCount go in as unreadChallengeCount and
    // unreadNotificationCount. allowUpsellToRegisteredGuest and allowSignUp become upsellFlag1 and
    // upsellFlag2.
    DiscoveryHomePortrait(
        internetState = internetState,
        viewState = discoveryViewState,
        currentGame = currentGameState,
        toolbarTitle = gamesLogoState,
        toolbarIcon = buttonTextId,
        toolbarLabel = buttonTextId,
        showSearch = isAchievementEnable,
        achievementCount = achievementCount,
        userProfile = currentProfileState,
        eventHandler = eventHandler,
        menuAboutGame = aboutGame,
        socialFeatureFlags = socialFeatureFlagsState,
        upsellFlag1 = allowUpsellToRegisteredGuest,
        upsellFlag2 = allowSignUp,
        userType = userType,
        unreadChallengeCount = invitesCount,
        unreadNotificationCount = availableFriendsCount,
        currentOnlineVisibility = onlineVisibilitySettingState,
    )
}
