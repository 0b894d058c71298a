/*
 * Shows the discovery menu as a bottom-sheet dialog that opens expanded and lists profile-settings
 * and support actions, then a game-info section. BottomMenu collects the user profile to pick the
 * game-handle button label, builds the sheet properties once, and reads two social feature flags
 * before handing everything to Content. Content collects the internet state, shows or hides rows
 * by feature flag and user type, and wires each row to send one DiscoveryMenuFragmentEventHandler
 * event and then call onDismiss. A close button sits over the scrolling column in the top-end
 * corner and calls onDismiss directly.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.tag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point for the menu sheet. The modifier is not applied to the dialog itself but passed to
 * Content, where it lands on the Card. userType may be null and is forwarded unchanged to the
 * UserType checks in Content.
 */
@Composable
fun BottomMenu(
    internetState: StateFlow<InternetState>,
    userProfile: StateFlow<UserProfile?>,
    discoveryMenuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    socialFeatureFlags: SocialFeatureFlags,
    userType: UserType?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Collecting with lifecycle awareness means profile changes while the sheet is open recompose
    // it, so the game-handle label can switch between create and manage without reopening.
    val profile by userProfile.collectAsStateWithLifecycle()
    val navigationBarColor = HawkinsTokens.ColorToken.NavigationBar.toColor()

    // A null profile and a null or empty fullHandle both choose the create label. For example, a
    // profile whose fullHandle is "" gets the create button, and any non-empty handle gets the
    // manage button.
    val buttonText =
        if (profile?.fullHandle.isNullOrEmpty()) {
            context.getString(R.string.menu_create_game_handle_button)
        } else {
            context.getString(R.string.menu_manage_game_handle_button)
        }

    // Keyed on onDismiss, so a new wrapper is created only when the caller passes a different
    // dismiss callback. Otherwise the same instance reaches BottomSheetDialog on every
    // recomposition.
    val onBack = remember(onDismiss) { { onDismiss() } }
    // Remembered with no keys, so navigationBarColor is read into the properties only on first
    // composition and later recompositions reuse that object.
    val bottomSheetProperties = remember {
        BottomSheetDialogProperties(
            navigationBarProperties = NavigationBarProperties(color = navigationBarColor),
            bottomSheetBehaviorProperties = BottomSheetBehaviorProperties(
                initialState = BottomSheetBehaviorProperties.State.Expanded,
            ),
        )
    }

    BottomSheetDialog(
        onDismissRequest = onBack,
        properties = bottomSheetProperties,
    ) {
        // The flags are read inside the dialog content, so they are evaluated each time this
        // content recomposes rather than once when BottomMenu is first called.
        val isOnlineVisibilityVisible = socialFeatureFlags.onlineVisibility().isEnabled()
        val isBlockedPlayersVisible = socialFeatureFlags.blockedPlayers().isEnabled()

        Content(
            internetState = internetState,
            buttonText = buttonText,
            discoveryMenuFragmentEventHandler = discoveryMenuFragmentEventHandler,
            userType = userType,
            onDismiss = onDismiss,
            aboutGame = aboutGame,
            showOnlineVisibility = isOnlineVisibilityVisible,
            showBlockedPlayers = isBlockedPlayersVisible,
            modifier = modifier,
        )
    }
}

/**
 * Builds the sheet body. Every action row reports its event before calling onDismiss, so the
 * handler receives the request before the sheet is told to close.
 */
@Composable
private fun Content(
    internetState: StateFlow<InternetState>,
    buttonText: String,
    discoveryMenuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    userType: UserType?,
    onDismiss: () -> Unit,
    aboutGame: LiveData<MenuAboutGame>,
    showOnlineVisibility: Boolean,
    showBlockedPlayers: Boolean,
    modifier: Modifier = Modifier,
) {
    // The collected value is passed to the switch-profile and sign-out rows through isOnline().
    // Those are the only rows here whose availability depends on connectivity.
    val internetPrerequisitePassed by internetState.collectAsStateWithLifecycle()
    // Only the top corners are rounded, which suits a sheet anchored to the bottom edge. The Card
    // and the Box inside it both use SheetBackground, so the container colour matches under the
    // content.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = HawkinsTokens.ColorToken.SheetBackground.toColor(),
            ),
    ) {
        // The Box lets the close button be layered over the Column. Because the button is declared
        // after the Column, it draws on top of it, aligned to TopStart's opposite corner.
        Box(
            modifier =
                Modifier
                    .background(
                        color = HawkinsTokens.ColorToken.SheetBackground.toColor(),
                    )
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // verticalScroll comes before padding, so the 16 dp padding belongs to the scrolled
            // content and scrolls with it. On short screens the whole list, including the
            // game-info section, stays reachable.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .tag("BottomMenu"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Profile settings
                Title(
                    stringResource(R.string.g2g_discovery_profile_settings_section_title),
                    HawkinsTokens.ColorToken.SectionTitle.toColor(),
                    Modifier
                        .semantics { heading() }
                        .padding(bottom = 16.dp)
                        .tag("BottomMenu-title"),
                    HawkinsTokens.TypographyToken.Heading,
                )
                // Shown only when the online-visibility flag is enabled. This row has no
                // connectivity gate.
                if (showOnlineVisibility) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_online_visibility),
                        icon = HawkinsIcon.Visibility,
                        modifier =
                            Modifier
                                .tag("BottomMenu-online-visibility-button"),
                    ) {
                        // Sending the event first and calling onDismiss second keeps the request
                        // from being lost if the sheet closes. The same order is used by every
                        // action row below.
                        discoveryMenuFragmentEventHandler.handleEvent(
                            DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility,
                        )
                        onDismiss()
                    }
                }
                // Always shown. Its label comes from buttonText, so the same OpenGameHandle event
                // serves both creating and managing a handle.
                ButtonFullForSheet(
                    text = buttonText,
                    icon = HawkinsIcon.Gamepad,
                    modifier = Modifier.tag("BottomMenu-game-handle-button"),
                ) {
                    discoveryMenuFragmentEventHandler.handleEvent(
                        DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle,
                    )
                    onDismiss()
                }
                // Hidden when the user type is a free company or a guest. The account and sign-out
                // rows further down exclude only free-company users, so a guest still sees those
                // two rows.
                if (!UserType.isFreeCompany(userType) && !UserType.isGuest(userType)) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_switch_profile),
                        icon = HawkinsIcon.Switch,
                        modifier = Modifier.tag("BottomMenu-switch-profile-button"),
                        isOfflineFeatureAvailable = internetPrerequisitePassed.isOnline(),
                    ) {
                        discoveryMenuFragmentEventHandler.handleEvent(
                            DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector,
                        )
                        onDismiss()
                    }
                }

                // Shown only when the blocked-players flag is enabled.
                if (showBlockedPlayers) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_blocked_players),
                        icon = HawkinsIcon.Block,
                        modifier = Modifier.tag("BottomMenu-blocked-players-button"),
                    ) {
                        discoveryMenuFragmentEventHandler.handleEvent(
                            DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers,
                        )
                        onDismiss()
                    }
                }

                // Support
                Title(
                    stringResource(id = R.string.g2g_discovery_support_section_title),
                    HawkinsTokens.ColorToken.SectionTitle.toColor(),
                    Modifier.semantics { heading() }.padding(vertical = 16.dp).tag("BottomMenu-support-title"),
                    HawkinsTokens.TypographyToken.Heading,
                )
                // Excludes only free-company users. A guest, or any type for which isFreeCompany
                // returns false, sees the account row.
                if (!UserType.isFreeCompany(userType)) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_account),
                        icon = HawkinsIcon.Person,
                        modifier = Modifier.tag("BottomMenu-account-button"),
                    ) {
                        discoveryMenuFragmentEventHandler.handleEvent(
                            DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting,
                        )
                        onDismiss()
                    }
                }

                // The community-guidelines and help rows have no user-type, flag or connectivity
                // condition, so every user sees them.
                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_game_community_guidelines),
                    icon = HawkinsIcon.Policy,
                    modifier = Modifier.tag("BottomMenu-community-guidelines-button"),
                ) {
                    discoveryMenuFragmentEventHandler.handleEvent(
                        DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines,
                    )
                    onDismiss()
                }

                ButtonFullForSheet(
                    text = stringResource(R.string.g2g_discovery_help),
                    icon = HawkinsIcon.Help,
                    modifier = Modifier.tag("BottomMenu-help-button"),
                ) {
                    discoveryMenuFragmentEventHandler.handleEvent(
                        DiscoveryMenuFragmentEventHandler.Event.OpenHelp,
                    )
                    onDismiss()
                }

                // Uses the same free-company condition as the account row and, like switch
                // profile, passes the online state to ButtonFullForSheet.
                if (!UserType.isFreeCompany(userType)) {
                    ButtonFullForSheet(
                        text = stringResource(R.string.g2g_discovery_sign_out),
                        icon = HawkinsIcon.Logout,
                        modifier = Modifier.tag("BottomMenu-sign-out-button"),
                        isOfflineFeatureAvailable = internetPrerequisitePassed.isOnline(),
                    ) {
                        discoveryMenuFragmentEventHandler.handleEvent(
                            DiscoveryMenuFragmentEventHandler.Event.OpenSignOut,
                        )
                        onDismiss()
                    }
                }

                // Adds 16 dp between the last support row and the game-info section.
                Spacer(modifier = Modifier.height(16.dp))
                // Receives the LiveData itself rather than a collected value, so observing it is
                // left to AboutGame.
                AboutGame(
                    aboutGame = aboutGame,
                    modifier = Modifier.tag("BottomMenu_about_game"),
                )
                // Sized to the navigation-bar inset, so the end of the scrolled content can move
                // above the system navigation bar instead of ending underneath it.
                Spacer(
                    modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars),
                )
            }
            // Calls onDismiss directly with no handler event, so closing the sheet this way
            // reports nothing to DiscoveryMenuFragmentEventHandler. Its 16 dp padding matches the
            // column's padding, which places it level with the first section title.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                onClick = onDismiss,
                icon = HawkinsIcon.Close,
                contentDescription = stringResource(id = R.string.accessibility_close_button_description),
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .tag("BottomMenu-close-button"),
                size = HawkinsButtonSize.Small,
            )
        }
    }
}
