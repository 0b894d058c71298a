/*
 * The discovery profile gate shown before play: the current profile, tapped to choose another
 * one. Portrait also shows the offline hint while offline.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.OfflineHint
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.ProfileIcon
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun DiscoveryProfileGateLandscape(
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    ProfileGate(currentProfileState, MutableStateFlow(null), eventHandler, offline = false)
}

@Composable
fun DiscoveryProfileGatePortrait(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    userType: StateFlow<UserType?>,
) {
    val internet by internetState.collectAsStateWithLifecycle()
    ProfileGate(currentProfileState, userType, eventHandler, offline = !internet.isOnline())
}

@Composable
private fun ProfileGate(
    profile: StateFlow<UserProfile?>,
    userType: StateFlow<UserType?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    offline: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Title(stringResource(R.string.g2g_discovery_who_is_playing), Color.White)
        ProfileIcon(
            profileFlow = profile,
            userTypeFlow = userType,
            visibilityFlow = MutableStateFlow(null),
            onClick = { eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector) },
        )
        if (offline) {
            OfflineHint(text = stringResource(R.string.g2g_discovery_will_sync), isPortrait = true)
        }
    }
}
