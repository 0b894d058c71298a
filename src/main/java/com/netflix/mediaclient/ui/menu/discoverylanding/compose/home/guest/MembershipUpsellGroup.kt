/*
 * What the discovery home offers a player without membership instead of the catalogue: sign in,
 * and, where the game allows them, registering the guest and signing up.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.nfgsdk.R

/** [allowRegister]: a guest may register; [allowSignUp]: the game offers signing up. */
@Composable
fun MembershipUpsellGroup(
    eventHandler: DiscoveryMenuFragmentEventHandler,
    allowRegister: Boolean,
    allowSignUp: Boolean,
    userType: UserType?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Bottom)) {
        Title(stringResource(R.string.g2g_discovery_upsell_title), Color.White)
        if (allowRegister && UserType.isGuest(userType)) {
            HawkinsButton(
                onClick = { eventHandler.handleEvent(Event.UpsellRegister) },
                type = HawkinsButtonType.Primary,
                label = stringResource(R.string.g2g_discovery_upsell_register),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (allowSignUp) {
            HawkinsButton(
                onClick = { eventHandler.handleEvent(Event.UpsellSignUp) },
                type = HawkinsButtonType.Primary,
                label = stringResource(R.string.g2g_discovery_upsell_sign_up),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        HawkinsButton(
            onClick = { eventHandler.handleEvent(Event.UpsellSignIn) },
            type = HawkinsButtonType.Secondary,
            label = stringResource(R.string.g2g_discovery_upsell_sign_in),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
