/*
 * The confirmation dialog of a progress choice: who the guest and the member profile are, which
 * progress the player chose to keep, and whether the claim is running or done.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class ConfirmationDialogState(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val memberProfileName: String?,
    val memberProfileHasProgress: Boolean,
    val userChoseKeepGuest: Boolean,
    val isLoading: Boolean,
    val isConfirmed: Boolean,
)
