/*
 * Tracks whether a merge is running and confirmed; both default false.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class MergeState(
    val isInProgress: Boolean = false,
    val isConfirmed: Boolean = false
)
