/*
 * Padding arithmetic for Compose content paddings.
 */
package com.netflix.mediaclient.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** These paddings with [extra] added on every side. */
fun PaddingValues.addPadding(extra: Dp): PaddingValues = PaddingValues(
    start = calculateStartPadding(LayoutDirection.Ltr) + extra,
    top = calculateTopPadding() + extra,
    end = calculateEndPadding(LayoutDirection.Ltr) + extra,
    bottom = calculateBottomPadding() + extra,
)
