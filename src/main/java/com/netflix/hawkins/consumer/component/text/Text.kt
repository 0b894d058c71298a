/*
 * Text drawn from design tokens. The screens reach it under several names: HawkinsText.Text,
 * TextComponents.Text (emphasis + typography), Text (colour + typography, or colour + style) and
 * Title (a resolved colour and a typography); all draw through HawkinsTextContent.
 */
package com.netflix.hawkins.consumer.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.TextTokens
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.hawkins.consumer.tokens.text.TextStyleToken

/**
 * This is the only place that draws text; every public overload below funnels into it. An
 * Unspecified fontSize and a null textAlign leave the style's own values in place, and a maxLines
 * of Int.MAX_VALUE means no line limit.
 */
@Composable
private fun HawkinsTextContent(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // A specified fontSize overrides the style's size, and the color argument overrides the
    // style's colour.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * The defaults are the Primary text colour with Body typography, 14sp.
 */
object HawkinsText {
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        color: Token.Color = HawkinsTokens.TextColor.Primary,
        typography: Token.Typography = HawkinsTokens.Typography.Body,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
    ) {
        HawkinsTextContent(text, color.toColor(), typography.style, modifier, textAlign = textAlign, maxLines = maxLines)
    }
}

/**
 * The defaults are Emphasis.Primary with Subtitle typography, 16sp medium. This overload exposes
 * no maxLines, so its text is never line-limited.
 */
object TextComponents {
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        emphasis: Token.Color = TextTokens.Emphasis.Primary,
        typography: Token.Typography = TextTokens.Typography.Subtitle,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
    ) {
        HawkinsTextContent(text, emphasis.toColor(), typography.style, modifier, textAlign = textAlign, overflow = overflow, softWrap = softWrap)
    }
}

/**
 * This is the only overload that passes fontSize through, and it also forwards overflow, softWrap
 * and maxLines.
 */
@Composable
fun Text(
    text: String,
    color: Token.Color,
    typography: Token.Typography,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    HawkinsTextContent(text, color.toColor(), typography.style, modifier, fontSize, overflow = overflow, softWrap = softWrap, maxLines = maxLines)
}

/**
 * Here the style token comes before the colour, the reverse of the overload above, so positional
 * calls must follow this order.
 */
@Composable
fun Text(
    text: String,
    style: TextStyleToken,
    color: Token.Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {
    HawkinsTextContent(text, color.toColor(), style.style, modifier, textAlign = textAlign)
}

/**
 * Title takes an already-resolved Color rather than a token, so the caller picks the theme. The
 * default typography is Heading, 18sp bold.
 */
@Composable
fun Title(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    typography: Token.Typography = HawkinsTokens.TypographyToken.Heading,
) {
    HawkinsTextContent(text, color, typography.style, modifier)
}
