/*
 * Wraps content in a Material theme whose colours come from the design tokens of the given theme
 * (dark by default), and hands the theme to the content.
 */
package com.netflix.hawkins.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.TextTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.resolveColor

@Composable
fun HawkinsKotlinMaterialTheme(theme: Theme = Theme.Dark, content: @Composable (Theme) -> Unit) {
    val background = resolveColor(ColorTokens.Background.Default, theme)
    val onBackground = resolveColor(TextTokens.Emphasis.Primary, theme)
    val colors = if (theme == Theme.Dark) {
        darkColorScheme(primary = Color.White, onPrimary = Color.Black, background = background, onBackground = onBackground, surface = background, onSurface = onBackground)
    } else {
        lightColorScheme(primary = Color.Black, onPrimary = Color.White, background = background, onBackground = onBackground, surface = background, onSurface = onBackground)
    }
    MaterialTheme(colorScheme = colors) { content(theme) }
}
