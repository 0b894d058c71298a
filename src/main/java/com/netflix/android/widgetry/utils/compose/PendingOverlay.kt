/*
 * An overlay waiting its turn in ComposeViewOverlayManager: its content and what to run when it
 * is taken off the screen.
 */
package com.netflix.android.widgetry.utils.compose

import androidx.compose.runtime.Composable

internal class PendingOverlay(
    val content: @Composable () -> Unit,
    val onDispose: () -> Unit,
)
