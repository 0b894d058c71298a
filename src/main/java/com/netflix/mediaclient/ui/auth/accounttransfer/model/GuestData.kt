/*
 * Holds a guest player's id plus an optional profile name and avatar.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class GuestData(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val guestAvatarUrl: String?
)
