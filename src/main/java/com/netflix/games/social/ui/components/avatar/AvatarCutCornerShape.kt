/*
 * The avatar outline with a round notch cut out of its top start corner, where the online
 * indicator sits. The notch is centred on the indicator (the indicator's half size less the
 * avatar's padding inside its box) and is wider than the indicator by a small gap, so the dot
 * stands apart from the picture. Big and mini avatars have their own indicator size and padding.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class AvatarCutCornerShape(
    private val indicatorSize: Dp,
    private val avatarPadding: Dp,
    private val gap: Dp,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val center = with(density) { (indicatorSize / 2 - avatarPadding).toPx() }
        val radius = with(density) { (indicatorSize / 2 + gap).toPx() }
        val avatar = Path().apply { addRect(Rect(Offset.Zero, size)) }
        val notch = Path().apply { addOval(Rect(Offset(center, center), radius)) }
        return Outline.Generic(Path.combine(PathOperation.Difference, avatar, notch))
    }
}

val BigAvatarCutCornerShape = AvatarCutCornerShape(bigSize(), bigPadding(), 2.dp)

val MiniAvatarCutCornerShape = AvatarCutCornerShape(smallSize(), smallPadding(), 1.5.dp)
