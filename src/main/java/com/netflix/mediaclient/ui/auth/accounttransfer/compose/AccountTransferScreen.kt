/*
 * Renders the account transfer screen from a view model's state and turns user actions into UI
 * events. The first AccountTransferScreen collects four flows and passes their current values to a
 * second overload, which draws a scaffold with a top bar and picks merge or guest-to-member
 * content from the transfer type. Every click and animation callback goes through a small private
 * helper that sends one event to the shared UiEventHandler. New state comes back only through the
 * view model's flows, which cause recomposition. The error dialog is drawn whether or not transfer
 * data has loaded.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.scaffold.Scaffold
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.nfgsdk.R.string
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferViewModel
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge.MergeContent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.transfer.GuestToProfileContent
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.withTestTag

@Composable
internal fun AccountTransferScreen(
    model: AccountTransferViewModel,
    modifier: Modifier = Modifier
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes this function.
    val data by model.transferInfoData.collectAsStateWithLifecycle()
    val mergeState by model.mergeState.collectAsStateWithLifecycle()
    val confirmationDialogState by model.confirmationDialogState.collectAsStateWithLifecycle()
    val showError by model.showErrorState.collectAsStateWithLifecycle()

    // Passing plain values lets the second overload be driven without a view model.
    AccountTransferScreen(
        data = data,
        mergeState = mergeState,
        confirmationDialogState = confirmationDialogState,
        handler = model.uiEventHandler,
        showError = showError,
        modifier = modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER)
    )
}

/**
 * Takes plain values and sends every action to the handler instead of changing state itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountTransferScreen(
    data: TransferInfoData?,
    confirmationDialogState: ConfirmationDialogState?,
    mergeState: MergeState,
    handler: UiEventHandler,
    showError: ShowError,
    modifier: Modifier = Modifier
) {
    // While data is null, no scaffold, back handler or confirmation dialog is composed, so only
    // the error dialog can appear.
    if (data != null) {
        // Prevent back navigation while merging or merge confirmed
        BackHandler(enabled = mergeState.isConfirmed || mergeState.isInProgress, ::noop)

        // The scaffold is transparent, and the top bar uses the default background token for both
        // its normal and scrolled colors, so scrolling does not change its color.
        Scaffold(
            modifier = modifier,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(string.btn_manage_membership)) },
                    navigationIcon = {
                        IconButton(
                            onClick = { handler.onUiEvent(BaseUiEvent.NavigationBack) },
                            modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_BACK),
                            // Disable back when merging or merge confirmed
                            enabled = !mergeState.isInProgress && !mergeState.isConfirmed
                        ) {
                            Icon(
                                Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(
                                    string.nf_accessibility_back_button_desc
                                )
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = resolveColor(ColorTokens.Background.Default),
                        scrolledContainerColor = resolveColor(ColorTokens.Background.Default)
                    )
                )
            },
            containerColor = Color.Transparent
        ) { paddings ->
            when (data.transferType) {
                // MergeContent receives mergeState so it can reflect progress; starting the
                // transfer sends OnMerge, and the end of the flash animation sends
                // OnMergeAnimationFinish.
                TransferType.MERGE -> MergeContent(
                    data = data,
                    mergeState = mergeState,
                    onTransferStartedClicked = { onMerge(handler) },
                    onMergeFlashCompleted = { onMergeAnimationFinish(handler) },
                    modifier = Modifier.fillMaxSize()
                )

                // Guest-to-member content gets the handler itself and sends its own events rather
                // than using callbacks defined here.
                TransferType.GUEST_TO_MEMBER -> GuestToProfileContent(
                    data = data,
                    handler = handler,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // The dialog stays while the view model exposes a non-null state, so cancelling only sends
        // OnConfirmationBackClicked; the dialog goes away only when the view model clears that
        // state.
        if (confirmationDialogState != null) {
            ConfirmationDialog(
                data = confirmationDialogState,
                onTransferConfirmed = { onTransferConfirmed(handler) },
                onTransferCancelled = { onConfirmationBackClicked(handler) },
                onTransferConfirmedAnimationFinish = { onConfirmAnimationFinish(handler) }
            )
        }
    }

    // Checked outside the data branch, so an error can be shown even while data is null.
    if (showError.visible) {
        ErrorDialog(
            onOkClicked = { closeErrorDialog(handler, showError) },
            modifier = modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG),
            content = showError.messageId
        )
    }
}

private fun onTransferConfirmed(handler: UiEventHandler) = handler.onUiEvent(
    AccountTransferUiEvent.OnTransferConfirmed
)

private fun onConfirmationBackClicked(handler: UiEventHandler) = handler.onUiEvent(
    AccountTransferUiEvent.OnConfirmationBackClicked
)

private fun onConfirmAnimationFinish(handler: UiEventHandler) = handler.onUiEvent(
    AccountTransferUiEvent.OnConfirmAnimationFinish
)

/**
 * Passed to the enabled BackHandler, so a system back press is consumed and does nothing during a
 * confirmed or in-progress merge.
 */
private fun noop() = Unit

/**
 * Sends the event stored with the error being shown, which the handler replays once the dialog
 * is closed.
 */
private fun closeErrorDialog(handler: UiEventHandler, showError: ShowError) = handler.onUiEvent(
    BaseUiEvent.CloseErrorDialog(showError.event)
)

private fun onMerge(handler: UiEventHandler) = handler.onUiEvent(
    AccountTransferUiEvent.OnMerge
)

private fun onMergeAnimationFinish(handler: UiEventHandler) = handler.onUiEvent(
    AccountTransferUiEvent.OnMergeAnimationFinish
)

/**
 * These tags are applied through withTestTag: on the screen root, the top-bar back button and the
 * error dialog.
 */
internal const val TEST_TAG_ACCOUNT_TRANSFER = "test_tag_account_transfer"
internal const val TEST_TAG_ACCOUNT_TRANSFER_BACK = "test_tag_account_transfer_back"
internal const val TEST_TAG_ACCOUNT_TRANSFER_ERROR_DIALOG = "test_tag_account_transfer_error_dialog"
