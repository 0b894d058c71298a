/*
 * The screen scaffold: a top bar over the content, on the default background colour.
 */
package com.netflix.hawkins.consumer.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor

/**
 * This is a pass-through to the Material3 Scaffold. The default containerColor resolves
 * Background.Default with resolveColor's own default theme, not the theme a surrounding
 * HawkinsKotlinMaterialTheme was given. Content receives PaddingValues for the top bar and insets
 * and must apply them itself.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color = resolveColor(ColorTokens.Background.Default),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The bar and content slots are handed over unchanged.
    androidx.compose.material3.Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}
