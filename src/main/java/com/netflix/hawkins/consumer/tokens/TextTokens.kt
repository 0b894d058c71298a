/*
 * Token set of TextComponents.Text: an emphasis (colour) and a typography.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.text.TextStyle

object TextTokens {
    enum class Emphasis(override val dark: Long, override val light: Long) : Token.Color {
        Primary(Palette.WHITE, Palette.GREY_900),
        /**
         * The values are the same pair used by HawkinsTokens.ColorToken.SectionTitle and
         * TokenResolver.ColorToken.TextSecondary.
         */
        Secondary(Palette.TEXT_SECONDARY_DARK, Palette.TEXT_SECONDARY_LIGHT),
    }

    /**
     * Metadata maps to the caption style, 12sp regular. Subtitle is the default typography of
     * TextComponents.Text.
     */
    enum class Typography(override val style: TextStyle) : Token.Typography {
        Title(TypeScale.title),
        Subtitle(TypeScale.subtitle),
        Eyebrow(TypeScale.eyebrow),
        Metadata(TypeScale.caption),
    }
}
