/*
 * What the account transfer screen sends its view model: a progress choice, the confirmation
 * dialog's buttons and end of animation, and the merge button and end of its flash.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed class AccountTransferUiEvent : UiEvent {
    object OnUsingProfileProgress : AccountTransferUiEvent()
    object OnUsingGuestProgress : AccountTransferUiEvent()
    object OnTransferConfirmed : AccountTransferUiEvent()
    object OnConfirmAnimationFinish : AccountTransferUiEvent()
    object OnConfirmationBackClicked : AccountTransferUiEvent()
    object OnMerge : AccountTransferUiEvent()
    object OnMergeAnimationFinish : AccountTransferUiEvent()
}
