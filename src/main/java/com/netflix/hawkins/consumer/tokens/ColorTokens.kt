/*
 * Colour tokens for backgrounds and the gradient behind the discovery menu.
 */
package com.netflix.hawkins.consumer.tokens

object ColorTokens {
    enum class Background(override val dark: Long, override val light: Long) : Token.Color {
        Default(Palette.GREY_900, Palette.WHITE),
    }

    enum class Gradient(override val dark: Long, override val light: Long) : Token.Color {
        Base(Palette.BLACK, Palette.WHITE),
        Tint(Palette.TINT, Palette.GREY_200),
    }
}
