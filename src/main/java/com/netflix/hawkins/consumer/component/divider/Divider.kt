/*
 * A thin separator line.
 */
package com.netflix.hawkins.consumer.component.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Divider(modifier: Modifier = Modifier) {
    // The line is always 1dp of white at ARGB alpha 0x33, a fixed colour that does not follow any
    // theme token.
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = Color(0x33FFFFFF))
}
