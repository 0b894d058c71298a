/*
 * A spinning progress circle of a standard size; a size set on the modifier wins.
 */
package com.netflix.hawkins.consumer.component.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The diameters are Small at 24dp and Standard at 40dp.
 */
enum class ProgressIndicatorSize(val diameter: Dp) {
    Small(24.dp),
    Standard(40.dp),
}

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    size: ProgressIndicatorSize = ProgressIndicatorSize.Standard,
    strokeWidth: Dp = 4.dp,
) {
    // The caller's modifier comes first in then(), so a size already on it bounds the indicator
    // before the enum diameter applies. The colour is always white.
    CircularProgressIndicator(modifier = modifier.then(Modifier.size(size.diameter)), color = Color.White, strokeWidth = strokeWidth)
}
