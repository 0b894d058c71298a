/*
 * A full-width row of the menu sheet: an icon and a label, tapped to run its action. A row whose
 * feature needs the network is dimmed and untappable while offline.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens

/**
 * isOfflineFeatureAvailable defaults to true, so rows that do not pass it stay enabled whatever
 * the network state.
 */
@Composable
fun ButtonFullForSheet(
    text: String,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    isOfflineFeatureAvailable: Boolean = true,
    onClick: () -> Unit,
) {
    // alpha comes before clickable, so the icon and label both dim to 40% when unavailable, and
    // clickable(enabled = false) drops taps. The vertical padding follows clickable, so the 12dp
    // bands are part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (isOfflineFeatureAvailable) 1f else 0.4f)
            .clickable(enabled = isOfflineFeatureAvailable, onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The icon has no content description; the label beside it names the row for
        // accessibility.
        Icon(icon = icon, contentDescription = null)
        Title(text = text, color = Color.White, typography = HawkinsTokens.Typography.Body)
    }
}
