/*
 * Token set used by the profile icon: text and icon colours and two typographies.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.text.TextStyle

object TokenResolver {
    enum class ColorToken(override val dark: Long, override val light: Long) : Token.Color {
        TextPrimary(Palette.WHITE, Palette.GREY_900),
        TextSecondary(Palette.TEXT_SECONDARY_DARK, Palette.TEXT_SECONDARY_LIGHT),
        Icon(Palette.WHITE, Palette.GREY_900),
    }

    enum class TypographyToken(override val style: TextStyle) : Token.Typography {
        Strong(TypeScale.strong),
        Regular(TypeScale.body),
    }
}
