/*
 * The collapsing top bar of the portrait discovery home: the profile entry and the settings-menu
 * button, the games logo (or the running game's title), shortcuts to achievements and friends,
 * and the button that returns to the running game. Scrolled up, the bar keeps only the profile
 * row and the short form of that button.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.imageloader.AsyncImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarScrollBehavior
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * [toolbarIcon] is the full label of the return-to-game button (formatted with the game's title),
 * [toolbarLabel] its short label; [showSearchIcon] shows the achievements shortcut.
 */
@Composable
internal fun DiscoveryToolbarPortrait(
    userProfile: StateFlow<UserProfile?>,
    userType: StateFlow<UserType?>,
    currentGame: StateFlow<CurrentGame>,
    toolbarTitle: StateFlow<String>,
    toolbarIcon: Int,
    toolbarLabel: Int,
    topAppBarScrollBehavior: TopAppBarScrollBehavior,
    showSearchIcon: Boolean,
    achievementCount: LiveData<AchievementCount>,
    socialFeatureFlags: StateFlow<SocialFeatureFlags>,
    unreadFriendInviteCount: StateFlow<Int>,
    unreadNotificationCount: StateFlow<Int>,
    currentOnlineVisibility: StateFlow<OnlineVisibilitySettingWrapper?>,
    onMenuClick: () -> Unit,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Each StateFlow is collected with the lifecycle: collection pauses while the owner is below
    // STARTED, and the last collected value keeps being shown.
    val game by currentGame.collectAsStateWithLifecycle()
    val logoUrl by toolbarTitle.collectAsStateWithLifecycle()
    val flags by socialFeatureFlags.collectAsStateWithLifecycle()
    val invites by unreadFriendInviteCount.collectAsStateWithLifecycle()
    // friendsAvailable is added to invites to form the number on the friends shortcut.
    val friendsAvailable by unreadNotificationCount.collectAsStateWithLifecycle()
    // Null until the LiveData delivers a count; the achievements shortcut then shows its plain
    // label.
    val achievements = achievementCount.observeAsValue()
    // Half scrolled away counts as collapsed: the bar then shows only its short form.
    val expanded = topAppBarScrollBehavior.collapsedFraction < 0.5f

    // Keyed on Unit, so the impression is reported once when the toolbar enters the composition.
    // Recomposition or a switch between expanded and collapsed does not report it again.
    LaunchedEffect(Unit) { eventHandler.handleEvent(Event.OpenContinueToPlayImpression) }

    // The status-bar inset padding keeps the rows below the status bar. It sits inside the black
    // background, so black is drawn behind the status bar too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black)
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The profile row is shown in both forms of the bar.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the profile entry all width the menu button does not take, pushing
            // the button to the end of the row.
            ProfileIcon(
                profileFlow = userProfile,
                userTypeFlow = userType,
                visibilityFlow = currentOnlineVisibility,
                onClick = { eventHandler.handleEvent(Event.OpenProfileSelector) },
                modifier = Modifier.weight(1f),
            )
            // This button calls onMenuClick directly instead of sending an event through
            // eventHandler.
            HawkinsButton(
                onClick = onMenuClick,
                type = HawkinsButtonType.Secondary,
                icon = HawkinsIcon.Policy,
                contentDescription = stringResource(R.string.g2g_discovery_settings_menu),
                size = HawkinsButtonSize.Small,
                modifier = Modifier.withTestTag("DiscoveryToolbar-menu-button"),
            )
        }
        // A game with no title yields "". That empty string is used both for the title line and in
        // the full button label.
        val title = game.title.orEmpty()
        // Only the expanded bar shows the logo, title and shortcuts. For example,
        // collapsedFraction 0.3 keeps them, while 0.5 or more hides them and shortens the button.
        if (expanded) {
            // The logo URL starts out empty in DiscoveryViewModel and stays so if none was stored,
            // in which case no image is drawn.
            if (logoUrl.isNotEmpty()) {
                AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.height(24.dp))
            }
            Title(text = title, color = Color.White, modifier = Modifier.withTestTag("DiscoveryToolbar-game-title"))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // showSearchIcon gates the achievements shortcut, not a search control.
                if (showSearchIcon) {
                    HawkinsButton(
                        onClick = { eventHandler.handleEvent(Event.OpenAchievements) },
                        type = HawkinsButtonType.Secondary,
                        label = achievements?.let {
                            // Shows entitled out of total once a count has arrived; before that,
                            // the label without numbers is used.
                            stringResource(R.string.g2g_discovery_achievements_count, it.entitled, it.total)
                        } ?: stringResource(R.string.g2g_discovery_achievements),
                        size = HawkinsButtonSize.Small,
                    )
                }
                // The friends shortcut appears only while the connections flag is enabled. Its
                // number is the sum: 2 invites and 3 friends available give 5.
                if (flags.connections.isEnabled()) {
                    HawkinsButton(
                        onClick = { eventHandler.handleEvent(Event.OpenFriends) },
                        type = HawkinsButtonType.Secondary,
                        icon = HawkinsIcon.Friends,
                        label = stringResource(R.string.g2g_discovery_friends_count, invites + friendsAvailable),
                        size = HawkinsButtonSize.Small,
                    )
                }
            }
        }
        // Shown in both forms. The event carries expanded, so the handler can tell which form was
        // tapped. Expanded, toolbarIcon is formatted with the game title; collapsed, toolbarLabel
        // is used with no arguments.
        HawkinsButton(
            onClick = { eventHandler.handleEvent(Event.OpenContinueToPlay(expanded)) },
            type = HawkinsButtonType.Primary,
            icon = HawkinsIcon.Play,
            label = if (expanded) stringResource(toolbarIcon, title) else stringResource(toolbarLabel),
            modifier = Modifier.fillMaxWidth().withTestTag("DiscoveryToolbar-continue-button"),
        )
    }
}

/** The LiveData's latest value, observed while the composition's lifecycle owner is alive. */
@Composable
private fun <T> LiveData<T>.observeAsValue(): T? {
    // The composition's lifecycle owner scopes the observation, so values are delivered only while
    // it is active.
    val owner = LocalLifecycleOwner.current
    // Seeded with the current value so an existing value shows at once. The state is re-created
    // for a different LiveData instance.
    var value by remember(this) { mutableStateOf(this.value) }
    // Re-registers when the LiveData or the owner changes. onDispose removes the observer so the
    // owner does not keep it after this leaves the composition.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    // Null until the LiveData has delivered a value, or whenever it holds null.
    return value
}
