/*
 * Draws a centered player card: a 64dp avatar with 4dp rounded corners, the player label as a
 * one-line heading, and an optional hint below them. The hint appears only when memberHasProgress
 * is non-null, and its text is a string resource filled in with the label. Passing null for
 * memberHasProgress leaves out the hint row entirely.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.nfgsdk.R

@Composable
fun PlayerAvatarGroup(
    avatarKey: String?,
    playerLabel: String,
    memberHasProgress: Boolean?,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max makes the column as wide as its widest child, so a long hint widens the
    // card and the avatar and label stay centered above it.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label also serves as the avatar's accessibility description, so the avatar has no
        // separate text.
        PlayerAvatar(
            icon = avatarKey,
            contentDescription = playerLabel,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(4.dp)),
            playerAvatarSize = PlayerAvatarSize.Big,
        )
        Spacer(Modifier.size(4.dp))
        // maxLines = 1 keeps a long label to a single line instead of wrapping it.
        HawkinsText.Text(
            text = playerLabel,
            color = HawkinsTokens.TextColor.Primary,
            typography = HawkinsTokens.Typography.Heading,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // The progress hint is shown only when it is known whether the member has progress.
        if (memberHasProgress != null) {
            // true selects the progress string and false the new-progress string; both use
            // playerLabel as their format argument.
            val hint =
                if (memberHasProgress) {
                    stringResource(
                        R.string.guest_mode_transfer_use_profile_name_progress,
                        playerLabel,
                    )
                } else {
                    stringResource(
                        R.string.guest_mode_transfer_use_profile_name_member_new_progress,
                        playerLabel,
                    )
                }
            HawkinsText.Text(
                text = hint,
                typography = HawkinsTokens.Typography.Body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
