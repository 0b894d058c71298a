/*
 * Design tokens: a colour holds one ARGB value per theme, a typography token one text style, and
 * Style names the density a component is drawn at. The token sets (HawkinsTokens, Tokens,
 * TextTokens, ColorTokens, TokenResolver, text.*, icons.*) are enums of these kinds.
 */
package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.text.TextStyle

interface Token {
    interface Color : Token {
        val dark: Long
        val light: Long
    }

    interface Typography : Token {
        val style: TextStyle
    }

    enum class Style : Token {
        Small,
        Standard,
    }
}

/** The ARGB values and text styles the token sets share. */
internal object Palette {
    const val WHITE = 0xFFFFFFFF
    const val BLACK = 0xFF000000
    const val GREY_900 = 0xFF141414
    const val GREY_800 = 0xFF232323
    const val GREY_200 = 0xFFE6E6E6
    const val GREY_100 = 0xFFF2F2F2
    const val TEXT_SECONDARY_DARK = 0xFFB3B3B3
    const val TEXT_SECONDARY_LIGHT = 0xFF595959
    const val TINT = 0xFF3A1420
    const val ONLINE = 0xFF46D369
    const val OFFLINE = 0xFF8C8C8C
}
