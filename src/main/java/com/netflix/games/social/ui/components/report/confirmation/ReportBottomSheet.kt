/*
 * The bottom sheet the report content draws in: a dimmed backdrop that dismisses the sheet when
 * tapped, and at the bottom a rounded panel with the title, the body (a spinner while the player
 * loads, the content once loaded) and the action buttons. The primary button shows a spinner
 * while its action is under way; when the action succeeds onPrimaryActionSuccess runs once.
 */
package com.netflix.games.social.ui.components.report.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.models.ReportablePlayer
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.PrimaryButtonAction
import com.netflix.hawkins.consumer.component.button.SecondaryButtonAction
import com.netflix.hawkins.consumer.component.divider.Divider
import com.netflix.hawkins.consumer.component.progress.ProgressIndicator
import com.netflix.hawkins.consumer.component.progress.ProgressIndicatorSize
import com.netflix.hawkins.consumer.component.sheet.SheetTitle
import com.netflix.hawkins.consumer.tokens.text.TextColorToken
import com.netflix.hawkins.consumer.tokens.text.TextStyleToken
import com.netflix.mediaclient.util.withTestTag

/** The buttons at the foot of a sheet and their states. */
data class BottomSheetActions(
    val primaryActionButtonContent: PrimaryButtonAction,
    val primaryActionButtonIsEnabled: Boolean,
    val primaryActionButtonIsLoading: Boolean,
    val primaryActionButtonIsSuccess: Boolean,
    val onPrimaryActionSuccess: () -> Unit,
    val secondaryActionButtonContent: SecondaryButtonAction,
    val secondaryActionButtonIsEnabled: Boolean,
    val showTopBorder: Boolean,
)

/** The sheet's look: its panel colour, the backdrop's and the panel's corner radius. */
data class ReportSheetStyle(val background: Color, val scrim: Color, val cornerRadius: Dp) {
    /**
     * Each call builds a new instance; as a data class, two standard styles are still equal by
     * value.
     */
    companion object {
        fun standard() = ReportSheetStyle(Color(0xFF232323), Color(0x99000000), 16.dp)
    }
}

/**
 * Lays the report sheet over the whole screen. Every state other than Success, including Failure,
 * shows the loading spinner in the body, so content only ever receives a loaded ReportablePlayer.
 * A null title or null actions leaves that part out. enabled only gates the primary button.
 */
@Composable
fun ReportBottomSheet(
    state: LoadState<ReportablePlayer>,
    title: SheetTitle?,
    actions: BottomSheetActions?,
    enabled: Boolean,
    style: ReportSheetStyle,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxWithConstraintsScope.(ReportablePlayer) -> Unit,
) {
    // A tap on the backdrop runs onDismiss with no ripple, because the indication is null. The
    // interaction source is remembered so it survives recomposition.
    Box(
        Modifier
            .fillMaxSize()
            .background(style.scrim)
            .clickable(remember { MutableInteractionSource() }, null) { onDismiss() }
            .withTestTag("test_tag_report_sheet_scrim"),
    ) {
        // The caller's modifier styles the panel, not the backdrop. The clickable comes after the
        // background and before the padding, so the whole rounded panel, padding included, takes
        // taps that would otherwise reach the backdrop.
        Column(
            modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(style.background, RoundedCornerShape(topStart = style.cornerRadius, topEnd = style.cornerRadius))
                // Taps on the panel stay on the panel.
                .clickable(remember { MutableInteractionSource() }, null) {}
                .padding(16.dp),
        ) {
            // Only SheetTitle.TitleAlignment.Center centres the text; any other alignment starts
            // it at the start edge.
            if (title != null) {
                com.netflix.hawkins.consumer.component.text.Text(
                    text = title.text,
                    style = TextStyleToken.Body,
                    color = TextColorToken.Primary,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    textAlign = if (title.alignment == SheetTitle.TitleAlignment.Center) TextAlign.Center else TextAlign.Start,
                )
            }
            // BoxWithConstraints lets content size itself from the width actually available to the
            // panel.
            when (state) {
                is LoadState.Success -> BoxWithConstraints(Modifier.fillMaxWidth()) { content(state.data) }
                else -> HandleLoading()
            }
            if (actions != null) {
                // Buttons sit below the body, so the body's height pushes them down.
                SheetButtons(actions, enabled)
            }
        }
    }
}

@Composable
private fun SheetButtons(actions: BottomSheetActions, enabled: Boolean) {
    // Keyed on the success flag, the effect restarts only when that flag changes. A change from
    // false to true calls onPrimaryActionSuccess once, and later recompositions with true do not
    // call it again. A change back to false restarts the effect without calling anything.
    LaunchedEffect(actions.primaryActionButtonIsSuccess) {
        if (actions.primaryActionButtonIsSuccess) actions.onPrimaryActionSuccess()
    }
    // The divider is drawn only when the caller asks for a top border.
    if (actions.showTopBorder) {
        Divider(Modifier.fillMaxWidth())
    }
    Column(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While the primary action is loading, the spinner replaces the button, so it cannot be
        // tapped again mid-action.
        if (actions.primaryActionButtonIsLoading) {
            ProgressIndicator(size = ProgressIndicatorSize.Small, strokeWidth = 2.dp)
        } else {
            // Both the sheet-wide enabled and the button's own flag must be true for the button to
            // be enabled.
            HawkinsButton(
                onClick = actions.primaryActionButtonContent.onClick,
                type = HawkinsButtonType.Primary,
                modifier = Modifier.fillMaxWidth().withTestTag("test_tag_report_sheet_primary"),
                label = actions.primaryActionButtonContent.text,
                enabled = enabled && actions.primaryActionButtonIsEnabled,
            )
        }
        // The secondary button follows only its own enabled flag, not the sheet-wide one. It stays
        // visible while the primary action is loading.
        HawkinsButton(
            onClick = actions.secondaryActionButtonContent.onClick,
            type = HawkinsButtonType.Secondary,
            modifier = Modifier.fillMaxWidth().withTestTag("test_tag_report_sheet_secondary"),
            label = actions.secondaryActionButtonContent.text,
            enabled = actions.secondaryActionButtonIsEnabled,
        )
    }
}
