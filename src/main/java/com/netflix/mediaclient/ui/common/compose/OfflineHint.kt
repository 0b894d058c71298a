/*
 * A hint shown at the bottom of a screen while the device is offline.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.toColor

/** In portrait the hint spans the width; in landscape it keeps its own width. */
@Composable
fun OfflineHint(
    text: String,
    isPortrait: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    Title(
        text = text,
        color = Color.White,
        modifier = (if (isPortrait) modifier.fillMaxWidth() else modifier)
            .background(HawkinsTokens.ColorToken.SheetBackground.toColor())
            .padding(contentPadding)
            .padding(16.dp),
        typography = HawkinsTokens.Typography.Body,
    )
}
