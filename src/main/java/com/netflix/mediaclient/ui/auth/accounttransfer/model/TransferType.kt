/*
 * How a guest's progress meets the member profile: MERGE moves it in (the profile has none of its
 * own); GUEST_TO_MEMBER lets the player keep either the guest's or the profile's progress.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.model

enum class TransferType {
    MERGE,
    GUEST_TO_MEMBER,
}
