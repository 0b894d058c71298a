/*
 * The notice the discovery home shows when its page could not be loaded, over a dark gradient.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.nfgsdk.R

/**
 * The caller passes contentPadding, typically the scaffold's insets; these are applied inside the
 * gradient before the notice's own 24dp padding.
 */
@Composable
fun ErrorNoticePortraitWithGradiant(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // background precedes both paddings, so the transparent-to-black gradient spans the full
    // padded area. The text then sits contentPadding plus 24dp in from each edge.
    Title(
        text = stringResource(R.string.g2g_discovery_error_notice),
        color = Color.White,
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            .padding(contentPadding)
            .padding(24.dp),
        typography = HawkinsTokens.Typography.Body,
    )
}
