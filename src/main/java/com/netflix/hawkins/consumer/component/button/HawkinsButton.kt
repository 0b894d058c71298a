/*
 * A button of a type (filled primary, translucent secondary) and a size, showing an icon, a label
 * or both. An icon-only button is round and uses contentDescription for accessibility.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/**
 * container fills the button and content tints its icon and label. Secondary's container is white
 * with ARGB alpha 0x33, which is 51 of 255.
 */
enum class HawkinsButtonType(val container: Color, val content: Color) {
    Primary(Color.White, Color.Black),
    Secondary(Color(0x33FFFFFF), Color.White),
}

/**
 * height is used as both the minimum width and the minimum height. iconSize sets the icon's box,
 * and horizontalPadding is applied only when a label is shown.
 */
enum class HawkinsButtonSize(val height: Dp, val iconSize: Dp, val horizontalPadding: Dp) {
    Small(32.dp, 16.dp, 8.dp),
    Standard(40.dp, 20.dp, 12.dp),
}

/** The label and click of a sheet's primary button. */
class PrimaryButtonAction(val text: String, val onClick: () -> Unit)

/** The label and click of a sheet's secondary button. */
class SecondaryButtonAction(val text: String, val onClick: () -> Unit)

/**
 * Icon and label are optional and independent, and passing neither draws an empty circular button.
 * Disabling dims the container and turns off clicks, but leaves the content colour unchanged.
 */
@Composable
fun HawkinsButton(
    onClick: () -> Unit,
    type: HawkinsButtonType,
    modifier: Modifier = Modifier,
    icon: HawkinsIcon? = null,
    label: String? = null,
    contentDescription: String? = null,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    /**
     * The shape depends only on the label. Any label, even with an icon beside it, gets 4dp
     * corners, and no label gets a circle.
     */
    val shape = if (label == null) CircleShape else RoundedCornerShape(4.dp)
    /**
     * Modifier order matters here. clip comes before background and clickable, so both the fill
     * and the ripple follow the shape. copy(alpha = 0.3f) sets the alpha outright rather than
     * scaling it, so both types' disabled containers end up at alpha 0.3. An icon-only Standard
     * button is at least a 40dp circle, because its horizontal padding is 0.
     */
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = size.height, minHeight = size.height)
            .clip(shape)
            .background(if (enabled) type.container else type.container.copy(alpha = 0.3f))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
            .padding(horizontal = if (label == null) 0.dp else size.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's vertical padding, (height − iconSize) / 2, fills the button's height.
        // Standard gives (40 − 20) / 2 = 10dp above and below; Small gives (32 − 16) / 2 = 8dp.
        // The icon's own contentDescription is null, so only the button-level description is read.
        if (icon != null) {
            androidx.compose.material3.Icon(
                imageVector = icon.imageVector,
                contentDescription = null,
                tint = type.content,
                modifier = Modifier.padding(vertical = (size.height - size.iconSize) / 2).size(size.iconSize),
            )
        }
        // Labels are bold: 14sp on Small buttons and 16sp otherwise, tinted with the same content
        // colour as the icon.
        if (label != null) {
            androidx.compose.material3.Text(
                text = label,
                color = type.content,
                fontSize = if (size == HawkinsButtonSize.Small) 14.sp else 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
