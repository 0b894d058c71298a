/*
 * Token set used by the discovery home.
 */
package com.netflix.hawkins.consumer.tokens

object Tokens {
    enum class ColorToken(override val dark: Long, override val light: Long) : Token.Color {
        GradientBackground(Palette.GREY_900, Palette.WHITE),
    }
}
