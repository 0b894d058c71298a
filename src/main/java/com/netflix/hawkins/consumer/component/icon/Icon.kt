/*
 * Draws a HawkinsIcon at one of the icon sizes, tinted with a colour token.
 */
package com.netflix.hawkins.consumer.component.icon

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.TokenResolver
import com.netflix.hawkins.consumer.tokens.color.toColor

/**
 * The icon sizes are Small at 16dp and Standard at 24dp.
 */
enum class HawkinsIconSize(val dp: Dp) {
    Small(16.dp),
    Standard(24.dp),
}

/**
 * The tint comes from a colour token resolved through toColor, and defaults to
 * TokenResolver.ColorToken.Icon.
 */
@Composable
fun Icon(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: HawkinsIconSize = HawkinsIconSize.Standard,
    color: Token.Color = TokenResolver.ColorToken.Icon,
) {
    // size(size.dp) is chained after the caller's modifier, so a size already set on that modifier
    // constrains the icon first and wins.
    androidx.compose.material3.Icon(
        imageVector = icon.imageVector,
        contentDescription = contentDescription,
        modifier = modifier.size(size.dp),
        tint = color.toColor(),
    )
}
