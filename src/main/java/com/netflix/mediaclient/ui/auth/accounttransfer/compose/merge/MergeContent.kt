/*
 * The merge of a guest's progress into a member profile that has none: the guest and the profile,
 * and a button that starts the move. While the move runs the button is disabled; once it is done
 * a short flash says so and onMergeFlashCompleted follows.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.PlayerAvatarGroup
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.nfgsdk.R
import kotlinx.coroutines.delay

/**
 * Draws everything from mergeState on each recomposition and keeps no state of its own, so the
 * title, the button and the flash timer all change only when the caller passes a new MergeState.
 */
@Composable
fun MergeContent(
    data: TransferInfoData,
    mergeState: MergeState,
    onTransferStartedClicked: () -> Unit,
    onMergeFlashCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null guest profile name falls back to the generic guest label, and this one value feeds
    // both the title and the guest's avatar label so they always match.
    val guestName = data.guestData.guestProfileName ?: stringResource(R.string.guest_mode_transfer_guest_name)
    // A missing member name becomes an empty string, so the title argument and the avatar label
    // are blank rather than the text "null".
    val memberName = data.memberData.memberProfileName.orEmpty()
    // The effect is in composition only while isConfirmed is true. Because it is keyed on Unit, it
    // starts once and later recompositions do not restart it, so onMergeFlashCompleted runs once,
    // 600 ms after confirmation. If isConfirmed turns false before then, the effect leaves
    // composition, its coroutine is cancelled and the callback never runs.
    if (mergeState.isConfirmed) {
        LaunchedEffect(Unit) {
            delay(FLASH_MILLIS)
            onMergeFlashCompleted()
        }
    }
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both strings get guestName and memberName as format arguments. Only the resource id
        // changes with confirmation, and a string that uses fewer arguments ignores the extra
        // ones.
        HawkinsText.Text(
            text = stringResource(
                if (mergeState.isConfirmed) R.string.guest_mode_transfer_moved else R.string.guest_mode_transfer_merge_title,
                guestName,
                memberName,
            ),
            typography = HawkinsTokens.Typography.Heading,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(32.dp)) {
            // Both avatars pass null for memberHasProgress, whereas the transfer screen passes the
            // profile's flag for the member.
            PlayerAvatarGroup(avatarKey = data.guestData.guestAvatarUrl, playerLabel = guestName, memberHasProgress = null)
            PlayerAvatarGroup(avatarKey = data.memberData.memberProfileAvatarUrl, playerLabel = memberName, memberHasProgress = null)
        }
        Spacer(Modifier.height(24.dp))
        // The button is enabled only when the move is neither running nor confirmed, so a second
        // tap cannot start another move. For example, isInProgress=false and isConfirmed=false
        // enable it, and either one set to true disables it.
        Button(
            onClick = onTransferStartedClicked,
            enabled = !mergeState.isInProgress && !mergeState.isConfirmed,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.guest_mode_transfer_continue))
        }
    }
}

/**
 * How long, in milliseconds, the confirmed title stays on screen before onMergeFlashCompleted is
 * called.
 */
private const val FLASH_MILLIS = 600L
