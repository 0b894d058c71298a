/*
 * A bottom sheet in its own dialog window: the content sits at the bottom edge at full width, the
 * scrim above it dismisses, and the window's navigation bar takes the given colour.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Only this colour is read by BottomSheetDialog. It is written to the dialog window's navigation
 * bar.
 */
class NavigationBarProperties(val color: Color)

class BottomSheetBehaviorProperties(val initialState: State) {
    enum class State { Expanded }
}

/**
 * Bundles the navigation-bar and sheet-behaviour settings; of these, BottomSheetDialog reads only
 * the navigation-bar colour.
 */
class BottomSheetDialogProperties(
    val navigationBarProperties: NavigationBarProperties,
    val bottomSheetBehaviorProperties: BottomSheetBehaviorProperties,
)

/**
 * Dismissal reaches onDismissRequest in two ways: from the Dialog itself (for example back) and
 * from taps on the scrim area around the content.
 */
@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: BottomSheetDialogProperties,
    content: @Composable () -> Unit,
) {
    /**
     * usePlatformDefaultWidth = false lets the content span the full screen width instead of the
     * platform dialog width. decorFitsSystemWindows = false lets the window lay out behind the
     * system bars.
     */
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // The dialog's composition view sits under a DialogWindowProvider. If the cast fails,
        // window is null and the navigation-bar colour is simply not set.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // SideEffect runs after every successful composition, so a new colour in properties
        // reaches the window on the next recomposition.
        SideEffect {
            window?.navigationBarColor = properties.navigationBarProperties.color.toArgb()
        }
        // This full-size box is the scrim: any tap outside the sheet calls onDismissRequest.
        // indication = null means no ripple flashes over the screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest,
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Expanded is the only state: the whole sheet shows at once.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
            ) {
                // The inner box's empty click handler consumes taps on the sheet, so they never
                // fall through to the scrim and dismiss the dialog.
                content()
            }
        }
    }
}
