/*
 * Shows a bottom sheet in which the user reports another player by ticking one or both reasons and
 * typing extra details. ReportPlayerContent unpacks the app view and the player's load state, logs
 * shown and dismissed events, and gives ReportBottomSheet a title, the buttons built by
 * getBottomSheetActions and a body drawn by SheetContent. SheetContent keeps the checkbox state
 * and sends a full PlayerReport upward on every change; ReportPlayerContent stores it as
 * selectedOption, and getBottomSheetActions reads it to enable and submit the Report button. The
 * free text is kept in ReportPlayerContent, while the checkboxes stay in SheetContent.
 * HandleLoading draws a fixed-height spinner.
 */
package com.netflix.games.social.ui.components.report.confirmation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.sheet.SheetDismissBehavior
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.areActionsAvailable
import com.netflix.games.social.ui.areActionsLoaded
import com.netflix.games.social.ui.events.report.ReportClEvent
import com.netflix.games.social.ui.events.report.ReportEvent
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.ReportablePlayer
import com.netflix.hawkins.consumer.component.button.PrimaryButtonAction
import com.netflix.hawkins.consumer.component.button.SecondaryButtonAction
import com.netflix.hawkins.consumer.component.checkbox.Checkbox
import com.netflix.hawkins.consumer.component.checkbox.CheckboxLabel
import com.netflix.hawkins.consumer.component.divider.Divider
import com.netflix.hawkins.consumer.component.input.TextInput
import com.netflix.hawkins.consumer.component.input.TextInputLines
import com.netflix.hawkins.consumer.component.progress.ProgressIndicator
import com.netflix.hawkins.consumer.component.progress.ProgressIndicatorSize
import com.netflix.hawkins.consumer.component.sheet.SheetTitle
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.text.TextColorToken
import com.netflix.hawkins.consumer.tokens.text.TextStyleToken
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * Entry point for the report sheet. Loading and error states still reach ReportBottomSheet, but
 * then the title and actions are null, and only the Success data is logged or passed to the
 * content lambda.
 */
@Composable
fun ReportPlayerContent(
    appViewWithMetrics: Pair<AppView, LoadState<ReportablePlayer>>,
    validatedActionsMap: ImmutableMap<SocialAction, LoadState<Unit>>?,
    onUiEventHandler: UiEventHandler,
    onClEventHandler: ClEventHandler,
    onOptionClickWithReportModel: (Boolean, ReportEvent?) -> Unit,
    modifier: Modifier = Modifier,
    actionCardOnClickParams: SheetDismissBehavior? = null,
) {
    val (viewToReport, compositeMetrics) = appViewWithMetrics
    // With LoadState.None nothing is composed at all, so no effects run and no events are logged.
    if (compositeMetrics == LoadState.None) {
        return
    }
    val context = LocalContext.current

    // The typed text is saveable, so it survives recreation. selectedOption below is only
    // remembered, but SheetContent's effect runs again when it re-enters composition and rebuilds
    // it.
    var inAppReportMoreInfoText by rememberSaveable { mutableStateOf("") }
    // Keyed on the load state, so this runs again each time a new state value arrives. It logs
    // only for Success, so a reload that yields fresh Success data logs SheetShown a second time.
    LaunchedEffect(compositeMetrics) {
        if (compositeMetrics is LoadState.Success) {
            onClEventHandler.onClEvent(
                ReportClEvent.SheetShown(compositeMetrics.data, viewToReport, AppView.reportPlayer)
            )
        }
    }

    // Report option
    var selectedOption by remember { mutableStateOf<PlayerReport?>(null) }

    // Main composable for modal bottom sheet
    ReportBottomSheet(
        state = compositeMetrics,
        modifier = modifier.withTestTag("test_tag_report_confirmation_bottom_sheet"),
        title = when (compositeMetrics) {
            is LoadState.Success -> SheetTitle(
                context.getString(R.string.social_reporting_sheet_title),
                SheetTitle.TitleAlignment.Center
            )
            else -> null
        },
        actions = getBottomSheetActions(
            compositeMetrics,
            validatedActionsMap,
            selectedOption,
            viewToReport,
            onUiEventHandler,
            onClEventHandler,
            onOptionClickWithReportModel,
            actionCardOnClickParams,
        ),
        enabled = areActionsLoaded(validatedActionsMap),
        style = ReportSheetStyle.standard(),
        onDismiss = {
            if (compositeMetrics is LoadState.Success) {
                // Dismissal is logged only when player data was loaded. The close decision falls
                // back to true when no dismiss behaviour is supplied, and no ReportEvent is sent.
                onClEventHandler.onClEvent(
                    ReportClEvent.SheetDismissed(compositeMetrics.data, viewToReport, AppView.reportPlayer)
                )
            }
            onOptionClickWithReportModel(actionCardOnClickParams?.closeOnDismiss ?: true, null)
        },
        content = { reportContextModel ->
            SheetContent(
                playerId = reportContextModel.playerId,
                playerHandle = reportContextModel.playerHandle ?: "",
                reportMoreInfoText = inAppReportMoreInfoText,
                onMoreInfoTextChanged = { inAppReportMoreInfoText = it },
                optionsAreEnabled = areActionsLoaded(validatedActionsMap) &&
                    areActionsAvailable(validatedActionsMap),
                onOptionCheckChanged = { selectedOption = it },
            )
        },
    )
}

/**
 * Returns null until the player has loaded, which leaves the sheet without buttons. Otherwise it
 * builds both buttons from the REPORT action state and the current selection.
 */
@Composable
private fun getBottomSheetActions(
    compositeMetrics: LoadState<ReportablePlayer>,
    validatedActionsMap: ImmutableMap<SocialAction, LoadState<Unit>>?,
    selectedOption: PlayerReport?,
    viewToReport: AppView,
    onUiEventHandler: UiEventHandler,
    onClEventHandler: ClEventHandler,
    onOptionClickWithReportModel: (Boolean, ReportEvent?) -> Unit,
    actionCardOnClickParams: SheetDismissBehavior?,
): BottomSheetActions? {
    if (compositeMetrics !is LoadState.Success) {
        return null
    }
    val reportContextModel = compositeMetrics.data
    // A null map or a missing REPORT entry counts as None, so the button is then neither loading
    // nor successful.
    val reportActionState = validatedActionsMap?.get(SocialAction.REPORT) ?: LoadState.None
    // Both Loading and InProgress show the button's loading state.
    val isReportLoading =
        reportActionState == LoadState.Loading || reportActionState is LoadState.InProgress
    val focusManager = LocalFocusManager.current
    // Both buttons need every validated action to be loaded and available, which is the same rule
    // SheetContent uses to enable its inputs.
    val areUiSelectedParamsValid =
        areActionsLoaded(validatedActionsMap) && areActionsAvailable(validatedActionsMap)
    val isReportSuccess = reportActionState is LoadState.Success
    val buttonText: String = stringResource(R.string.social_action_report)

    // Focus is cleared first so the keyboard closes. The submit event is sent only when a
    // selection exists, but the click is logged either way.
    val onReportButtonClick = {
        focusManager.clearFocus()
        if (selectedOption != null) {
            onUiEventHandler.onUiEvent(ReportEvent.SubmitReport(selectedOption))
        }
        onClEventHandler.onClEvent(
            ReportClEvent.ActionClicked(
                reportContextModel,
                SocialAction.REPORT,
                viewToReport,
                AppView.reportPlayer
            )
        )
    }

    // Example: handle ticked, behaviour unticked and text "   " leaves Report disabled because the
    // text is blank. Changing the text to "spam" enables it once the actions are loaded and
    // available. When REPORT reaches Success, onPrimaryActionSuccess sends ActionSucceeded with
    // the close flag from closeOnSuccess, which defaults to true.
    return BottomSheetActions(
        primaryActionButtonContent = PrimaryButtonAction(buttonText, onClick = onReportButtonClick),
        primaryActionButtonIsEnabled = areUiSelectedParamsValid &&
            selectedOption != null &&
            (selectedOption.inappropriateHandle || selectedOption.inappropriateBehavior) &&
            selectedOption.additionalInfo.isNotBlank(),
        primaryActionButtonIsLoading = isReportLoading,
        primaryActionButtonIsSuccess = isReportSuccess,
        onPrimaryActionSuccess = {
            onOptionClickWithReportModel(
                actionCardOnClickParams?.closeOnSuccess ?: true,
                ReportEvent.ActionSucceeded(reportContextModel.playerId, SocialAction.REPORT)
            )
        },
        secondaryActionButtonContent = SecondaryButtonAction(
            stringResource(R.string.social_action_cancel)
        ) {
            focusManager.clearFocus()
            onClEventHandler.onClEvent(
                ReportClEvent.CancelClicked(reportContextModel, viewToReport, AppView.reportPlayer)
            )
            // Only an explicit closeOnCancel of true closes the sheet without an event. A null or
            // false value keeps it open and sends Cancelled for this player. Dismiss and success,
            // by contrast, default to closing.
            if (actionCardOnClickParams?.closeOnCancel == true) {
                onOptionClickWithReportModel(true, null)
            } else {
                onOptionClickWithReportModel(false, ReportEvent.Cancelled(reportContextModel.playerId))
            }
        },
        secondaryActionButtonIsEnabled = areUiSelectedParamsValid,
        showTopBorder = !isReportSuccess,
    )
}

/**
 * Draws the two reason checkboxes, the details field and a caption. It runs in
 * BoxWithConstraintsScope, the scope in which overBottomSheetWidthThreshold is called here.
 */
@Composable
private fun BoxWithConstraintsScope.SheetContent(
    playerId: String,
    playerHandle: String,
    reportMoreInfoText: String,
    onMoreInfoTextChanged: (String) -> Unit,
    optionsAreEnabled: Boolean,
    onOptionCheckChanged: (PlayerReport) -> Unit,
) {
    val isOverWidthThreshold = overBottomSheetWidthThreshold()
    // The checkbox states are saveable and live only here. The parent learns of them only through
    // onOptionCheckChanged.
    var inappropriateHandleChecked by rememberSaveable { mutableStateOf(false) }
    var inappropriateBehaviorChecked by rememberSaveable { mutableStateOf(false) }

    // Publish the current selection whenever an option or the extra text changes
    LaunchedEffect(inappropriateHandleChecked, inappropriateBehaviorChecked, reportMoreInfoText) {
        // This also runs on the first composition, so the parent gets a report with both boxes
        // unticked and the current text right away. After that it runs again on each tick or
        // keystroke.
        onOptionCheckChanged(
            PlayerReport(
                playerId,
                playerHandle,
                inappropriateHandleChecked,
                inappropriateBehaviorChecked,
                reportMoreInfoText
            )
        )
    }
    val focusManager = LocalFocusManager.current

    // On wide layouts the column gains 48dp of horizontal inset. The tap detector sits on the
    // whole column, so tapping any blank area clears focus.
    Column(
        modifier = (if (isOverWidthThreshold) Modifier.padding(horizontal = 48.dp) else Modifier)
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Tapping outside the text field dismisses the keyboard
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(12.dp))
        // Both checkboxes and the text field share optionsAreEnabled, so none can be changed until
        // the actions are loaded and available.
        Checkbox(
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag("test_tag_report_confirmation_bottom_sheet_option1"),
            label = CheckboxLabel(
                stringResource(R.string.social_reporting_sheet_option_1_inappropriate_handle)
            ),
            checked = inappropriateHandleChecked,
            onCheckedChange = { inappropriateHandleChecked = it },
            enabled = optionsAreEnabled,
        )
        Divider(Modifier.fillMaxWidth())
        Checkbox(
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag("test_tag_report_confirmation_bottom_sheet_option2"),
            label = CheckboxLabel(
                stringResource(R.string.social_reporting_sheet_option_2_inappropriate_behavior)
            ),
            checked = inappropriateBehaviorChecked,
            onCheckedChange = { inappropriateBehaviorChecked = it },
            enabled = optionsAreEnabled,
        )
        // The value comes from the parent and every edit goes back through onMoreInfoTextChanged,
        // so the text shown is always the parent's saved state. The Done key clears focus to close
        // the keyboard.
        TextInput(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .fillMaxWidth()
                .withTestTag("test_tag_report_confirmation_bottom_sheet_additional_info"),
            placeholder = stringResource(R.string.social_reporting_sheet_more_info_box_hint),
            lines = TextInputLines.Multiline(1, 5),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrectEnabled = true,
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            value = reportMoreInfoText,
            onValueChange = { onMoreInfoTextChanged(it) },
            enabled = optionsAreEnabled,
        )
        // Centered caption in the secondary colour, shown below the input.
        Text(
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.social_reporting_sheet_supplemental_text),
            color = TextColorToken.Secondary,
            style = TextStyleToken.Caption,
        )
    }
}

/**
 * Placeholder for the loading state: a full-width box 180dp tall with a 56dp spinner centered
 * inside it.
 */
@Composable
fun HandleLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
    ) {
        ProgressIndicator(
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.Center),
            size = ProgressIndicatorSize.Standard,
            strokeWidth = 2.dp,
        )
    }
}
