/*
 * Colour and style tokens of the plain Text component.
 */
package com.netflix.hawkins.consumer.tokens.text

import androidx.compose.ui.text.TextStyle
import com.netflix.hawkins.consumer.tokens.Palette
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.TypeScale

/**
 * A theme picks one of the two palette values, so Primary reads Palette.WHITE in the dark theme
 * and Palette.GREY_900 in the light one.
 */
enum class TextColorToken(override val dark: Long, override val light: Long) : Token.Color {
    Primary(Palette.WHITE, Palette.GREY_900),
    Secondary(Palette.TEXT_SECONDARY_DARK, Palette.TEXT_SECONDARY_LIGHT),
}

/**
 * A typography token holds one TextStyle from TypeScale, the same in every theme.
 */
enum class TextStyleToken(override val style: TextStyle) : Token.Typography {
    Body(TypeScale.body),
    Caption(TypeScale.caption),
}
