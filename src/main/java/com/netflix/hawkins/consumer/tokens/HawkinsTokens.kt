/*
 * Token set used by the account-transfer and bottom-menu screens.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Typography.Heading and TypographyToken.Heading both point at TypeScale.heading, so they draw
 * identically.
 */
object HawkinsTokens {
    enum class TextColor(override val dark: Long, override val light: Long) : Token.Color {
        /**
         * This is white in the dark theme and GREY_900 in the light theme, the same pair as
         * TextTokens.Emphasis.Primary.
         */
        Primary(Palette.WHITE, Palette.GREY_900),
    }

    enum class Typography(override val style: TextStyle) : Token.Typography {
        Heading(TypeScale.heading),
        Body(TypeScale.body),
    }

    enum class ColorToken(override val dark: Long, override val light: Long) : Token.Color {
        NavigationBar(Palette.GREY_900, Palette.WHITE),
        /**
         * In the dark theme, sheets are one grey step lighter than the navigation bar: GREY_800
         * against GREY_900.
         */
        SheetBackground(Palette.GREY_800, Palette.GREY_100),
        SectionTitle(Palette.TEXT_SECONDARY_DARK, Palette.TEXT_SECONDARY_LIGHT),
    }

    enum class TypographyToken(override val style: TextStyle) : Token.Typography {
        Heading(TypeScale.heading),
    }
}
