/*
 * Resolves a colour token to a Compose colour (dark theme unless told otherwise).
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.graphics.Color

object ColorResolver {
    fun resolve(token: Token.Color, theme: Theme = Theme.Dark): Color =
        com.netflix.hawkins.consumer.tokens.resolver.TokenResolver.resolve(token, theme)
}
