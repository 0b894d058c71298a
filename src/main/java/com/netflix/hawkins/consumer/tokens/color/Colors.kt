/*
 * Colour-token helpers: resolveColor(token) and token.toColor(), dark theme unless told otherwise.
 */
package com.netflix.hawkins.consumer.tokens.color

import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.resolver.TokenResolver

/**
 * Both functions go through TokenResolver.resolve, which takes the token's dark value for
 * Theme.Dark and its light value for any other theme. Leaving theme out gives the dark value.
 */
fun resolveColor(token: Token.Color, theme: Theme = Theme.Dark): Color = TokenResolver.resolve(token, theme)

fun Token.Color.toColor(theme: Theme = Theme.Dark): Color = TokenResolver.resolve(this, theme)
