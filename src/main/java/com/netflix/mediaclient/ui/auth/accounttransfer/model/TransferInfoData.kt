/*
 * Bundles guest data, member data and transfer type for one transfer.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

data class TransferInfoData(
    val guestData: GuestData,
    val memberData: MemberData,
    val transferType: TransferType
)
