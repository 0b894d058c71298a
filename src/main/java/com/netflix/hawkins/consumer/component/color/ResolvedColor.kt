/*
 * Resolves a color token for a theme and splits the result into a fully opaque color and its
 * alpha.
 */
package com.netflix.hawkins.consumer.component.color

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.resolver.TokenResolver

class ResolvedColor(theme: Theme, metric: Token.Color) {
    private val color = TokenResolver.resolve(metric, theme)
    /**
     * For example, a resolved alpha of 0.4 gives opaqueColor at alpha 1 and alpha 0.4.
     */
    val opaqueColor = color.copy(alpha = 1f)
    val alpha = color.alpha
}
