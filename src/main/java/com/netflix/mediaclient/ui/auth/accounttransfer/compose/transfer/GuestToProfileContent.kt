/*
 * The choice between the guest's and the member profile's progress: both players side by side
 * (the profile with its progress hint), and one button for each choice. A button sends its choice
 * to the handler, which opens the confirmation dialog.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Stateless. Each button only sends a fixed AccountTransferUiEvent to handler, and nothing here
 * changes the screen afterwards, so any dialog or state change must come from the handler's side.
 */
@Composable
fun GuestToProfileContent(
    data: TransferInfoData,
    handler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    // Uses the same fallback as the merge screen: with no guest profile name, the generic guest
    // label is used in the avatar label and in the keep-guest button text.
    val guestName = data.guestData.guestProfileName ?: stringResource(R.string.guest_mode_transfer_guest_name)
    val memberName = data.memberData.memberProfileName.orEmpty()
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HawkinsText.Text(
            text = stringResource(R.string.guest_mode_transfer_title),
            typography = HawkinsTokens.Typography.Heading,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // Top alignment lines the two avatar groups up at their top edges, even when the member's
        // group, which is the only one given a progress flag, differs in height.
        Row(horizontalArrangement = Arrangement.spacedBy(32.dp), verticalAlignment = Alignment.Top) {
            PlayerAvatarGroup(avatarKey = data.guestData.guestAvatarUrl, playerLabel = guestName, memberHasProgress = null)
            // Only the member side receives memberProfileHasProgress; the guest group passes null.
            PlayerAvatarGroup(
                avatarKey = data.memberData.memberProfileAvatarUrl,
                playerLabel = memberName,
                memberHasProgress = data.memberData.memberProfileHasProgress,
            )
        }
        Spacer(Modifier.height(24.dp))
        // The filled primary button keeps the guest's progress. Its test tag lets UI tests find it
        // without relying on the localized label.
        Button(
            onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress) },
            modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_KEEP_GUEST),
        ) {
            Text(stringResource(R.string.guest_mode_transfer_keep_guest, guestName))
        }
        // The outlined button keeps the member profile's progress and sends the other event. Both
        // buttons span the full width and sit directly below one another.
        OutlinedButton(
            onClick = { handler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress) },
            modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_KEEP_PROFILE),
        ) {
            Text(stringResource(R.string.guest_mode_transfer_keep_profile, memberName))
        }
    }
}

/**
 * These tags are internal so that tests in the same module can find the two buttons by tag.
 */
internal const val TEST_TAG_KEEP_GUEST = "test_tag_account_transfer_keep_guest"
internal const val TEST_TAG_KEEP_PROFILE = "test_tag_account_transfer_keep_profile"
