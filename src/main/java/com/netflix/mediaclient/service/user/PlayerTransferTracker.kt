/*
 * Follows the move of a guest player's progress to an account: the kind of transfer and its start
 * and end, written to the log.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

object PlayerTransferTracker {
    private const val TAG = "nf_playerTransfer"

    /** claimAndLogin: the guest signs in to the account while claiming; claim: only the progress moves. */
    enum class TransferType { claim, claimAndLogin }

    fun getTransferType(claimAndLogin: Boolean): TransferType =
        if (claimAndLogin) TransferType.claimAndLogin else TransferType.claim

    fun logTransferStarted(transferType: TransferType) {
        Log.i(TAG, "transfer started: $transferType")
    }

    fun logTransferCompleted(guestId: String, playerId: String, transferType: TransferType, status: Status) {
        Log.i(TAG, "transfer $transferType of guest $guestId to player $playerId ended: ${status.statusCode}")
    }
}
