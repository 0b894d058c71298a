/*
 * Turns a colour token into a Compose colour for a theme.
 */
package com.netflix.hawkins.consumer.tokens.resolver

import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

object TokenResolver {
    fun resolve(token: Token.Color, theme: Theme): Color =
        Color(if (theme == Theme.Dark) token.dark else token.light)
}

fun resolveColor(token: Token.Color, theme: Theme = Theme.Dark): Color = TokenResolver.resolve(token, theme)
