/*
 * Lists the two sizes a component can take. Each entry sets its size, padding and gap numbers, its
 * icon size, stroke width and style tokens together, so they change as one.
 */
package com.netflix.hawkins.consumer.component.sizing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.tokens.Token

enum class ComponentSize(
    val size: Int,
    val padding: Int,
    val gap: Int,
    val iconSize: HawkinsIconSize,
    val strokeWidth: Dp,
    val tokens: Token.Style,
) {
    Small(
        32,
        5,
        12,
        HawkinsIconSize.Small,
        21.dp,
        Token.Style.Small,
    ),
    Standard(
        40,
        8,
        16,
        HawkinsIconSize.Standard,
        24.dp,
        Token.Style.Standard,
    ),
}
