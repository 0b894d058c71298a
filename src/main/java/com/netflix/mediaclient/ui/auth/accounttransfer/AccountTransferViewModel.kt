/*
 * Runs a flow that claims a guest account's game progress for the signed-in member profile, either
 * through a confirmation dialog or through a direct merge. fetchUserData loads guest and profile
 * data into the transfer-info flow, and both paths read it, so it must finish first. The screen
 * sends its events to uiEventHandler, which passes them to private handlers that update the
 * StateFlows and log each step through accountTransferCl. Repository calls run on ioDispatcher
 * inside viewModelScope, and the screen is closed through the one-shot navigateTo event.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.getMetrics
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Every repository call below runs on ioDispatcher, which defaults to Dispatchers.IO but can be
 * swapped through the constructor.
 */
class AccountTransferViewModel(
    private val authRepository: AuthRepository,
    private val accountTransferCl: AccountTransferCl = AccountTransferClImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    sealed interface Event {
        /**
         * success is true after a finished confirmation or merge, and false when the user backs
         * out through handleNavigationBack.
         */
        data class Close(val success: Boolean) : Event
    }

    companion object {
        private const val TAG = "AccountTransferViewModel"
    }

    val navigateTo = SingleLiveEvent<Event>()

    /**
     * Starts hidden; when shown it carries an error code and the event that handleErrorDialogClose
     * replays once the dialog is dismissed.
     */
    private val _showErrorFlow = MutableStateFlow(ShowError(false))
    val showErrorState = _showErrorFlow.asStateFlow()

    /**
     * Null means no dialog is shown; while non-null, the dialog moves from isLoading to
     * isConfirmed as the claim runs.
     */
    private val _confirmationDialogFlow = MutableStateFlow<ConfirmationDialogState?>(null)
    val confirmationDialogState: StateFlow<ConfirmationDialogState?> get() = _confirmationDialogFlow

    /**
     * Stays null until fetchUserData succeeds, and both showConfirmation and handleMerge do
     * nothing while it is null.
     */
    private val _transferInfoFlow = MutableStateFlow<TransferInfoData?>(null)
    val transferInfoData: StateFlow<TransferInfoData?> get() = _transferInfoFlow

    /**
     * isInProgress is set before the repository call, and isConfirmed only after the call
     * succeeds.
     */
    private val _mergeStateFlow = MutableStateFlow<MergeState>(MergeState())
    val mergeState: StateFlow<MergeState> get() = _mergeStateFlow

    val uiEventHandler = object : UiEventHandler {
        override fun onUiEvent(uiEvent: UiEvent) {
            when (uiEvent) {
                is AccountTransferUiEvent -> when (uiEvent) {
                    AccountTransferUiEvent.OnUsingProfileProgress -> handleUsingProfileProgress()
                    AccountTransferUiEvent.OnUsingGuestProgress -> handleUsingGuestProgress()
                    AccountTransferUiEvent.OnTransferConfirmed -> handleConfirmationConfirmed()
                    AccountTransferUiEvent.OnConfirmAnimationFinish -> handleOnConfirmationFinish()
                    AccountTransferUiEvent.OnConfirmationBackClicked -> handleNavigationConfirmationBack()
                    AccountTransferUiEvent.OnMerge -> handleMerge()
                    AccountTransferUiEvent.OnMergeAnimationFinish -> handleOnMergeFinish()
                }

                is BaseUiEvent -> when (uiEvent) {
                    is BaseUiEvent.CloseErrorDialog -> handleErrorDialogClose(uiEvent)
                    // Any other BaseUiEvent falls into the empty else branch and is ignored.
                    BaseUiEvent.NavigationBack -> handleNavigationBack()
                    else -> {}
                }
            }
        }
    }

    /**
     * The function is inline, so the elvis return leaves only showConfirmation; the logging action
     * runs only when transfer data exists, and it runs before the dialog state is built.
     * userChoseKeepGuest is true when the guest's progress should be kept.
     */
    private inline fun showConfirmation(usingGuestProgress: Boolean, action: () -> Unit) {
        val data = _transferInfoFlow.value ?: return

        action()

        val guestData = data.guestData
        val memberData = data.memberData
        _confirmationDialogFlow.value = ConfirmationDialogState(
            guestPlayerId = guestData.guestPlayerId,
            guestProfileName = guestData.guestProfileName,
            memberProfileName = memberData.memberProfileName,
            memberProfileHasProgress = memberData.memberProfileHasProgress,
            userChoseKeepGuest = usingGuestProgress,
            isLoading = false,
            isConfirmed = false,
        )

        // Logged only after the dialog state is set, so it marks a dialog that really appeared.
        accountTransferCl.logPresentationConfirmationStart()
    }

    /**
     * The repository calls run one after another on ioDispatcher. A missing current profile does
     * not count as failure, because the name and avatar simply become null.
     */
    fun fetchUserData(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            val guestTransferType = authRepository.fetchGuestTransferType()
            val profilesResult = authRepository.getProfilesList()
            // Falls back to the repository when no value is available for this context
            val profileHasPlayedGame =
                getMetrics.createMetrics(context) ?: authRepository.hasPlayedGame()

            val guestData = authRepository.getGuestAccountData()
            val profileName = profilesResult.currentProfile?.profileName
            val profileAvatarUrl = profilesResult.currentProfile?.avatarUrl

            // Both conditions must hold: the profile list must load and guest data must exist.
            // Otherwise an error is shown whose close event, NavigationBack, closes the screen
            // with success false.
            if (profilesResult.status.isSuccess && guestData != null) {
                _transferInfoFlow.value = TransferInfoData(
                    guestData = GuestData(
                        guestPlayerId = guestData.guestPlayerId,
                        guestProfileName = guestData.guestProfileName,
                        guestAvatarUrl = guestData.avatarUrl
                    ),
                    memberData = MemberData(
                        memberProfileName = profileName,
                        memberProfileAvatarUrl = profileAvatarUrl,
                        memberProfileHasProgress = profileHasPlayedGame
                    ),
                    transferType = guestTransferType
                )
            } else {
                _showErrorFlow.value = ShowError(
                    true,
                    profilesResult.status.statusCode.value,
                    BaseUiEvent.NavigationBack
                )
            }
        }
    }

    /**
     * Keeping member progress means that userChoseKeepGuest is false.
     */
    private fun handleUsingProfileProgress() =
        showConfirmation(false) { accountTransferCl.logSelectedMemberProgress() }

    private fun handleUsingGuestProgress() =
        showConfirmation(true) { accountTransferCl.logSelectedGuestProgress() }


    /**
     * The impression id from the first log call is passed to the success or failure log later, so
     * the two records pair up.
     */
    private fun handleConfirmationConfirmed() {
        val impressionId = accountTransferCl.logNavigateConfirmationContinue()

        // The compare-and-set loop retries until isLoading is written without losing a concurrent
        // change. When the dialog is null, the copy is also null, so compareAndSet(null, null)
        // succeeds and state ends up null.
        val state = _confirmationDialogFlow.run {
            var newValue: ConfirmationDialogState?
            do {
                val oldValue = value
                newValue = oldValue?.copy(isLoading = true)
            } while (!compareAndSet(oldValue, newValue))

            newValue
        }

        if (state == null) {
            Log.error(TAG, "Confirmation dialog state is null")
            return
        }

        // The claim sends the player id and choice captured in state, not the current flow value.
        viewModelScope.launch(ioDispatcher) {
            val result = authRepository.claimGuestAccount(
                state.guestPlayerId,
                state.userChoseKeepGuest
            )

            val error = result.error
            if (error != null) {
                Log.error(TAG, "Error transferring guest account data: $error")
                accountTransferCl.logNavigateConfirmationContinueFailure(
                    impressionId,
                    error.code.toString()
                )
                // The close event is OnConfirmationBackClicked, so dismissing the error also
                // clears the dialog through handleNavigationConfirmationBack.
                _showErrorFlow.value =
                    ShowError(true, error.code, AccountTransferUiEvent.OnConfirmationBackClicked)
            } else {
                accountTransferCl.logNavigateConfirmationContinueSuccess(impressionId)
                // isConfirmed lets the UI play its animation, and when the animation ends,
                // OnConfirmAnimationFinish reaches handleOnConfirmationFinish.
                _confirmationDialogFlow.value = state.copy(isConfirmed = true, isLoading = false)
            }
        }
    }

    /**
     * The dialog is cleared and its end is logged before the successful close is emitted.
     */
    private fun handleOnConfirmationFinish() {
        _confirmationDialogFlow.value = null
        accountTransferCl.logPresentationConfirmationEnd()
        navigateTo.value = Event.Close(true)
    }

    /**
     * The order pairs the logs: back start, dialog end, then back end with the same impression id.
     */
    private fun handleNavigationConfirmationBack() {
        val impressionId = accountTransferCl.logNavigateConfirmationBackStart()
        _confirmationDialogFlow.value = null
        accountTransferCl.logPresentationConfirmationEnd()
        accountTransferCl.logNavigateConfirmationBackEnd(impressionId)
    }

    /**
     * A merge always keeps guest progress, so the repository call below passes true as the
     * keep-guest argument.
     */
    private fun handleMerge() {
        val impressionId = accountTransferCl.logNavigateMergeContinue()

        val data = _transferInfoFlow.value ?: return
        // The same compare-and-set loop sets isInProgress without losing a concurrent change.
        // MergeState is non-null, so the copy always succeeds.
        _mergeStateFlow.run {
            do {
                val oldValue = value
                val newValue = oldValue.copy(isInProgress = true)
            } while (!compareAndSet(oldValue, newValue))
        }

        viewModelScope.launch(ioDispatcher) {
            val result =
                authRepository.claimGuestAccount(data.guestData.guestPlayerId, true)

            val error = result.error
            if (error != null) {
                Log.error(TAG, "Error merging guest account data: $error")
                accountTransferCl.logNavigateMergeContinueFailure(
                    impressionId,
                    error.code.toString()
                )
                _showErrorFlow.value = ShowError(true, error.code, BaseUiEvent.NavigationBack)
            } else {
                accountTransferCl.logNavigateMergeContinueSuccess(impressionId)
                // The whole state is replaced, which clears isInProgress and sets isConfirmed in
                // one write.
                _mergeStateFlow.value = MergeState(isInProgress = false, isConfirmed = true)
            }
        }
    }

    /**
     * Reached only through OnMergeAnimationFinish, after the UI reacts to isConfirmed.
     */
    private fun handleOnMergeFinish() {
        navigateTo.value = Event.Close(true)
    }

    /**
     * The error is hidden first and then the stored event is replayed. For example, NavigationBack
     * closes the screen with false, and OnConfirmationBackClicked dismisses the dialog.
     */
    private fun handleErrorDialogClose(uiEvent: BaseUiEvent.CloseErrorDialog) {
        _showErrorFlow.value = ShowError(false)
        uiEvent.uiEventOnClose?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * The back navigation is logged, and the screen then closes with success false.
     */
    private fun handleNavigationBack() {
        accountTransferCl.logNavigateBack()
        navigateTo.value = Event.Close(false)
    }
}
