/*
 * Asks the player to confirm the progress choice, drawn over the transfer screen: keeping the
 * guest's progress moves it to the member profile; keeping the profile's leaves the guest's where
 * it is. Confirm is disabled while the claim runs; once it is confirmed the dialog says so for a
 * moment and then calls onTransferConfirmedAnimationFinish.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.delay

/**
 * Holds no state of its own: everything shown comes from data, and every action goes back through
 * the three callbacks.
 */
@Composable
fun ConfirmationDialog(
    data: ConfirmationDialogState,
    onTransferConfirmed: () -> Unit,
    onTransferCancelled: () -> Unit,
    onTransferConfirmedAnimationFinish: () -> Unit,
) {
    // A null guest name falls back to a localized default, while a null member name becomes an
    // empty string inside the messages.
    val guestName = data.guestProfileName ?: stringResource(R.string.guest_mode_transfer_guest_name)
    val memberName = data.memberProfileName.orEmpty()
    if (data.isConfirmed) {
        // Keyed on Unit, the timer starts once when isConfirmed first becomes true and survives
        // recompositions. If isConfirmed turns false, the effect leaves composition and is
        // cancelled, so the callback fires only after CONFIRMED_MILLIS of continuous confirmation.
        LaunchedEffect(Unit) {
            delay(CONFIRMED_MILLIS)
            onTransferConfirmedAnimationFinish()
        }
    }
    // A translucent full-screen backdrop centers the card and covers the transfer screen
    // underneath.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xB3000000)),
        contentAlignment = Alignment.Center,
    ) {
        // Padding before the background acts as an outer margin, and padding after it is the
        // card's inner spacing; the card is at most 360dp wide.
        Column(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .padding(24.dp)
                .background(resolveColor(ColorTokens.Background.Default), RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Cases in order: confirmed with guest kept shows the "moved" text; unconfirmed with
            // guest kept asks to confirm the guest. Anything else, including confirmed with
            // profile kept, shows the profile prompt with the name arguments swapped (member
            // first).
            val message = when {
                data.isConfirmed && data.userChoseKeepGuest -> stringResource(R.string.guest_mode_transfer_moved, guestName, memberName)
                data.userChoseKeepGuest -> stringResource(R.string.guest_mode_transfer_confirm_guest, guestName, memberName)
                else -> stringResource(R.string.guest_mode_transfer_confirm_profile, memberName, guestName)
            }
            HawkinsText.Text(text = message, typography = HawkinsTokens.Typography.Body)
            // Buttons appear only before confirmation, and both are disabled while isLoading, so
            // neither can be tapped a second time during the claim.
            if (!data.isConfirmed) {
                Row(modifier = Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(
                        onClick = onTransferCancelled,
                        enabled = !data.isLoading,
                        modifier = Modifier.withTestTag(TEST_TAG_CONFIRMATION_CANCEL),
                    ) {
                        Text(stringResource(R.string.guest_mode_transfer_cancel))
                    }
                    Button(
                        onClick = onTransferConfirmed,
                        enabled = !data.isLoading,
                        modifier = Modifier.withTestTag(TEST_TAG_CONFIRMATION_CONFIRM),
                    ) {
                        Text(stringResource(R.string.guest_mode_transfer_confirm))
                    }
                }
            }
        }
    }
}

/**
 * These tag values are what tests look the buttons up by; changing them changes those lookups.
 */
internal const val TEST_TAG_CONFIRMATION_CONFIRM = "test_tag_account_transfer_confirm"
internal const val TEST_TAG_CONFIRMATION_CANCEL = "test_tag_account_transfer_cancel"

/**
 * How long the confirmed message stays up before onTransferConfirmedAnimationFinish runs.
 */
private const val CONFIRMED_MILLIS = 600L
