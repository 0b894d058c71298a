/*
 * Builds the portrait discovery home screen as a Box that holds a Scaffold and an optional
 * BottomMenu overlay. The Scaffold's top bar is DiscoveryToolbarPortrait, and
 * DiscoveryHomeContentPortrait picks its body. DiscoveryHomePortrait collects only the flows it
 * needs for its own decisions and passes the other flows and the event handler on unchanged. The
 * toolbar and the content share one top-app-bar scroll behaviour, attached to the Scaffold through
 * nestedScroll. The toolbar's menu click and the bottom menu's dismiss request flip one shared
 * boolean state, which decides whether the overlay is composed.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.OfflineHint
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortraitWithGradiant
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.rememberTopAppBarState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellGroup
import com.netflix.mediaclient.util.addPadding
import com.netflix.mediaclient.util.withTag
import com.netflix.hawkins.consumer.component.scaffold.Scaffold
import com.netflix.hawkins.consumer.tokens.ColorResolver
import com.netflix.hawkins.consumer.tokens.Tokens
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DiscoveryHomePortrait(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGame: StateFlow<CurrentGame>,
    toolbarTitle: StateFlow<String>,
    toolbarIcon: Int,
    toolbarLabel: Int,
    showSearch: Boolean,
    achievementCount: LiveData<AchievementCount>,
    userProfile: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    menuAboutGame: LiveData<MenuAboutGame>,
    socialFeatureFlags: StateFlow<SocialFeatureFlags>,
    upsellFlag1: Boolean,
    upsellFlag2: Boolean,
    userType: StateFlow<UserType?>,
    unreadChallengeCount: StateFlow<Int>,
    unreadNotificationCount: StateFlow<Int>,
    currentOnlineVisibility: StateFlow<OnlineVisibilitySettingWrapper?>,
    modifier: Modifier = Modifier,
    gradientColors: List<Color> = listOf(
        ColorResolver.resolve(Tokens.ColorToken.GradientBackground),
        ColorResolver.resolve(Tokens.ColorToken.GradientBackground),
    ),
) {
    // Flows are collected with collectAsStateWithLifecycle, so values are read only while the
    // lifecycle is active, and each new emission recomposes this function.
    val internetStateValue by internetState.collectAsStateWithLifecycle()
    // Only InternetState.OFFLINE counts as offline; every other internet state takes the online
    // branches of the content.
    val isOffline = internetStateValue == InternetState.OFFLINE
    val viewStateValue by viewState.collectAsStateWithLifecycle()
    val userTypeValue by userType.collectAsStateWithLifecycle()
    val socialFeatureFlagsValue by socialFeatureFlags.collectAsStateWithLifecycle()

    // This remembered state is handed only to the scroll behaviour below, which the toolbar and
    // the Scaffold's nestedScroll then share.
    val topAppBarState = rememberTopAppBarState()
    // Evaluated again whenever the page data changes
    val hasNoContent = remember(viewStateValue.data) {
        // If data is null, or its elements are null or empty, the result is true; this value is
        // recomputed when the page data changes.
        val elements = viewStateValue.data?.elements()
        elements.isNullOrEmpty()
    }
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state = topAppBarState,
        hasNoContent = hasNoContent,
    )
    // The menu click in the toolbar sets this to true and BottomMenu's onDismissRequest sets it to
    // false; being a plain remember, it resets whenever this composable leaves composition.
    val showBottomMenu = remember { mutableStateOf(false) }

    Box(
        modifier = modifier.withTag("DiscoveryHome_portrait")
    ) {
        // contentWindowInsets is zero, so the Scaffold adds no system insets of its own and the
        // content applies navigation-bar insets itself. The nestedScroll modifier routes the
        // content's scroll deltas to topAppBarScrollBehavior.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(color = Color.Transparent)
                .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            topBar = {
                DiscoveryToolbarPortrait(
                    userProfile = userProfile,
                    userType = userType,
                    currentGame = currentGame,
                    toolbarTitle = toolbarTitle,
                    toolbarIcon = toolbarIcon,
                    toolbarLabel = toolbarLabel,
                    topAppBarScrollBehavior = topAppBarScrollBehavior,
                    showSearchIcon = showSearch,
                    achievementCount = achievementCount,
                    socialFeatureFlags = socialFeatureFlags,
                    unreadFriendInviteCount = unreadChallengeCount,
                    unreadNotificationCount = unreadNotificationCount,
                    currentOnlineVisibility = currentOnlineVisibility,
                    onMenuClick = { showBottomMenu.value = true },
                    eventHandler = eventHandler,
                    modifier = Modifier.withTag("DiscoveryHome_portrait_toolbar")
                )
            },
        ) { innerPadding ->
            DiscoveryHomeContentPortrait(
                scope = this@Box,
                isOffline = isOffline,
                uiState = viewStateValue,
                innerPadding = innerPadding,
                eventHandler = eventHandler,
                userType = userTypeValue,
                upsellFlag1 = upsellFlag1,
                upsellFlag2 = upsellFlag2,
                gradientColors = gradientColors,
                modifier = Modifier.withTag("DiscoveryHome_portrait_content")
            )
        }

        if (showBottomMenu.value) {
            // BottomMenu takes plain snapshot values of the social flags and user type, but it
            // still takes internetState and userProfile as flows.
            val socialFeatureFlagsVisible = socialFeatureFlagsValue
            val userTypeValueVisible = userTypeValue
            BottomMenu(
                internetState = internetState,
                userProfile = userProfile,
                discoveryMenuFragmentEventHandler = eventHandler,
                aboutGame = menuAboutGame,
                socialFeatureFlags = socialFeatureFlagsVisible,
                userType = userTypeValueVisible,
                onDismiss = { showBottomMenu.value = false },
                modifier = Modifier.withTag("DiscoveryHome_portrait_bottom_menu"),
            )
        }
    }
}


/**
 * Chooses one of four bodies. The upsell view is used when UserType.UPSELL or UserType.CLOUD
 * holds. Otherwise it shows the offline hint, then the error notice, then the page. The scope
 * parameter lets the page call matchParentSize against the enclosing Box.
 */
@Composable
private fun DiscoveryHomeContentPortrait(
    scope: BoxScope,
    isOffline: Boolean,
    uiState: DiscoveryViewState,
    innerPadding: PaddingValues,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    userType: UserType?,
    upsellFlag1: Boolean,
    upsellFlag2: Boolean,
    gradientColors: List<Color>,
    modifier: Modifier = Modifier
) {
    // Offline is checked before error, so an offline user never sees the error notice, even when
    // loading has failed.
    if (!UserType.UPSELL(userType) && !UserType.CLOUD(userType)) {
        if (isOffline) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                OfflineHint(
                    text = stringResource(id = com.netflix.nfgsdk.R.string.g2g_discovery_will_sync),
                    isPortrait = true,
                    modifier = Modifier.withTag("DiscoveryHome_portrait_offline"),
                    contentPadding = WindowInsets.navigationBars.asPaddingValues()
                )
            }
        } else if (uiState.pageLoadingState == LoadingState.ERROR && uiState.data == null) {
            // This branch runs only when loading failed and no data exists, so previously loaded
            // data stays on screen after a later failure.
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                ErrorNoticePortraitWithGradiant(
                    modifier = Modifier.withTag("DiscoveryHome_portrait_error"),
                    contentPadding = WindowInsets.navigationBars.asPaddingValues()
                )
            }
        } else {
            // The navigation-bar insets are passed through addPadding with 70.dp to give the
            // page's inner content padding.
            val contentPadding = WindowInsets.navigationBars.asPaddingValues().addPadding(70.dp)
            // The top padding is 70dp less than the Scaffold's top padding and never below zero.
            // For example, 100dp gives 30dp and 50dp gives 0dp, so the page sits 70dp higher under
            // the top bar.
            val deppPaddingTop = (innerPadding.calculateTopPadding() - 70.dp).coerceAtLeast(0.dp)
            val deppMod = modifier.padding(
                start = 0.dp,
                top = deppPaddingTop,
                end = 0.dp,
                bottom = innerPadding.calculateBottomPadding()
            )
            // matchParentSize sizes the page to the Box after the Box has measured its other
            // children, so the page does not make the Box larger.
            DiscoveryDeppPage(
                uiState = uiState,
                eventHandler = eventHandler,
                modifier = with(scope) { deppMod.matchParentSize() }
                    .withTag("DiscoveryHome_portrait_depp"),
                contentPadding = contentPadding,
                gradientColors = gradientColors
            )
        }
    } else {
        // Modifier order matters here. The navigation-bar insets are applied first, fillMaxSize
        // then fills what is left, and the 32dp horizontal margin and the Scaffold's top and
        // bottom padding are applied inside that area.
        val upsellMod = modifier
            .padding(WindowInsets.navigationBars.asPaddingValues())
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .padding(
                top = innerPadding.calculateTopPadding().coerceAtLeast(0.dp),
                bottom = innerPadding.calculateBottomPadding()
            )

        MembershipUpsellGroup(eventHandler, upsellFlag1, upsellFlag2, userType, upsellMod)
    }
}
