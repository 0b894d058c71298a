/*
 * A tooltip bubble anchored to a view: its style (theme, placement, margins, tip size, how long
 * it stays) and showTooltip, which puts it over the activity through a ComposeViewOverlayManager
 * and removes it after dismissTime (read as seconds) or on a tap.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import kotlinx.coroutines.delay

/**
 * Holds the placement choices and the style that showTooltip reads; the actual placement is worked
 * out by HawkinsTooltipPopupPositionProvider from these values.
 */
object HawkinsTooltip {
    enum class Position {
        Top,
        TopEnd,
        TopStart,
        Bottom,
        BottomEnd,
        BottomStart,
        End,
        Start,
    }

    /**
     * dismissTime is a Dp, but showTooltip reads its number as seconds, so the default 4.dp keeps
     * the tooltip up for 4000 ms. A maxWidth of 0.dp means no width cap. The inner padding uses
     * tooltipStartMargin on both horizontal sides and tooltipTopMargin on both vertical sides.
     */
    data class Style(
        val theme: Theme = Theme.Dark,
        val dismissTime: Dp = 4.dp,
        val iconSize: Dp = 0.dp,
        val iconSpace: Dp = 0.dp,
        val position: Position = Position.Top,
        val maxWidth: Dp = 0.dp,
        val actionPadding: Dp = 0.dp,
        val tooltipTopMargin: Dp = 12.dp,
        val tooltipBottomMargin: Dp = 12.dp,
        val tooltipStartMargin: Dp = 16.dp,
        val tooltipEndMargin: Dp = 16.dp,
        val tipMargin: Dp = 4.dp,
        val tipHeight: Dp = 8.dp,
        val tipWidth: Dp = 16.dp,
        val cornerRadius: Dp = 8.dp,
    )
}

/**
 * Shows [content] in a tooltip beside [anchor]; [onTooltipShown] is called with the anchor once it
 * is on screen. A maxWidth of 0 leaves the width open.
 */
fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    style: HawkinsTooltip.Style,
    onTooltipShown: (View) -> Unit,
    content: @Composable () -> Unit,
) {
    // The anchor's window position and size are read once, when showTooltip is called, so the
    // tooltip does not follow the anchor if it later moves or resizes.
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    val width = anchor.width
    val height = anchor.height
    show(replaceNow = true, onDispose = {}) {
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        // This empty box is placed at the anchor's window coordinates and given the anchor's size
        // in dp, so the popup is positioned against the anchor's bounds. For example, a 300 px
        // wide anchor at density 2.0 gives a 150 dp wide box.
        Box(
            Modifier
                .offset { IntOffset(location[0], location[1]) }
                .size(with(density) { width.toDp() }, with(density) { height.toDp() }),
        ) {
            Popup(popupPositionProvider = HawkinsTooltipPopupPositionProvider(density, layoutDirection, style) {}) {
                // Only Theme.Light gets the light background; every other theme falls back to the
                // dark one.
                val background = if (style.theme == Theme.Light) resolveColor(ColorTokens.Background.Default, Theme.Light) else resolveColor(ColorTokens.Background.Default, Theme.Dark)
                // A tap calls showNext, the same call the timer makes, so tapping closes the
                // tooltip early.
                Box(
                    Modifier
                        .let { if (style.maxWidth > 0.dp) it.widthIn(max = style.maxWidth) else it }
                        .background(background, RoundedCornerShape(style.cornerRadius))
                        .clickable { showNext() }
                        .padding(horizontal = style.tooltipStartMargin, vertical = style.tooltipTopMargin),
                ) {
                    content()
                }
                // Keyed on Unit, this effect runs once when the popup first composes: it reports
                // the anchor, waits dismissTime.value × 1000 ms, then calls showNext. If the
                // tooltip leaves composition first, Compose cancels the coroutine and the timed
                // showNext never runs.
                LaunchedEffect(Unit) {
                    onTooltipShown(anchor)
                    delay((style.dismissTime.value * 1000).toLong())
                    showNext()
                }
            }
        }
    }
}
