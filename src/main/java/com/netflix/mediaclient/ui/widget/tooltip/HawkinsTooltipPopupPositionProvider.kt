/*
 * Positions a tooltip popup beside its anchor in Compose. calculatePosition picks one of four
 * placement routines from the style's position. Each routine computes the popup's top-left offset
 * in window pixels and clamps it to padded window edges. Before returning, it builds an estimated
 * popup rectangle, derives a 0..1 pivot from how that rectangle overlaps the anchor, and reports
 * the pivot and the free space through onPositionCalculated. Style Dp values are converted with
 * the constructor's density, and start and end margins are resolved to left and right using the
 * constructor's layout direction.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * The callback runs synchronously inside every calculatePosition call, so it fires again whenever
 * Compose repositions the popup.
 */
internal class HawkinsTooltipPopupPositionProvider(
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val style: HawkinsTooltip.Style,
    private val onPositionCalculated: (MetaData) -> Unit
) : PopupPositionProvider {

    // Convert Dp to PX
    private val tooltipTopMargin: Int = with(density) { style.tooltipTopMargin.toPx() }.toInt()
    private val tooltipBottomMargin: Int = with(density) { style.tooltipBottomMargin.toPx().toInt() }
    /**
     * Pixel margin on the bubble's left side. In right-to-left layouts the style's end margin is
     * used, so pivotFor can always add this to popupRect.left.
     */
    private val tooltipStartMarginPx: Int =
        with(density) { if (layoutDirection == LayoutDirection.Ltr) style.tooltipStartMargin.toPx() else style.tooltipEndMargin.toPx() }.toInt()
    /**
     * Pixel margin on the bubble's right side, swapped the same way, so pivotFor can always
     * subtract it from popupRect.right.
     */
    private val tooltipEndMarginPx: Int =
        with(density) { if (layoutDirection == LayoutDirection.Ltr) style.tooltipEndMargin.toPx() else style.tooltipStartMargin.toPx() }.toInt()
    /**
     * Smallest top coordinate used for placement: placeAbove and centerY never put the popup's top
     * above it, and it is subtracted from every reported available height.
     */
    private val tooltipMinOffset: Int = with(density) { 36.dp.toPx() }.toInt()
    /**
     * Gap kept from the window edges; every clamp against the window size uses it.
     */
    private val safePadding: Int = with(density) { 8.dp.toPx() }.toInt()


    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Start and End are turned into physical sides here, so placeEnd always puts the bubble
        // right of the anchor and placeStart left of it. The top and bottom variants instead pass
        // the direction on to bubbleX and arrowOffset.
        return when (style.position) {
            HawkinsTooltip.Position.Top -> {
                placeAbove(anchorBounds, windowSize, layoutDirection, popupContentSize, HorizontalPosition.CENTER)
            }
            HawkinsTooltip.Position.TopEnd -> {
                placeAbove(anchorBounds, windowSize, layoutDirection, popupContentSize,HorizontalPosition.END)
            }
            HawkinsTooltip.Position.TopStart -> {
                placeAbove(anchorBounds, windowSize, layoutDirection, popupContentSize,HorizontalPosition.START)
            }
            HawkinsTooltip.Position.Bottom -> {
                placeBelow(anchorBounds, windowSize, layoutDirection, popupContentSize,HorizontalPosition.CENTER)
            }
            HawkinsTooltip.Position.BottomEnd -> {
                placeBelow(anchorBounds, windowSize, layoutDirection, popupContentSize,HorizontalPosition.END)
            }
            HawkinsTooltip.Position.BottomStart -> {
                placeBelow(anchorBounds, windowSize, layoutDirection, popupContentSize,HorizontalPosition.START)
            }
            HawkinsTooltip.Position.End -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    placeEnd(anchorBounds, windowSize, popupContentSize)
                } else {
                    placeStart(anchorBounds, windowSize, popupContentSize)
                }
            }
            HawkinsTooltip.Position.Start -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    placeStart(anchorBounds, windowSize, popupContentSize)
                } else {
                    placeEnd(anchorBounds, windowSize, popupContentSize)
                }
            }
        }
    }

    /**
     * Puts the bubble above the anchor: y is anchor top minus popup height, tip margin and tip
     * height, clamped between tooltipMinOffset and the anchor top. For example, anchor.top 500,
     * height 120, a 4 px margin and an 8 px tip give y = 368; a popup too tall for that gap is
     * pushed down to tooltipMinOffset.
     */
    private fun placeAbove(
        anchorRect: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): IntOffset {
        // Tooltip x position
        val x = bubbleX(anchorRect, layoutDirection, popupContentSize, windowSize, horizontalPosition)
        // Tooltip y position
        val y = (anchorRect.top - popupContentSize.height -
                with(density) { style.tipMargin.toPx().toInt() } -
                with(density) { style.tipHeight.toPx().toInt() })
            .coerceAtMost(anchorRect.top)
            .coerceAtLeast(tooltipMinOffset)

        // Estimated bubble, clipped to the padded right edge and to the anchor top. Because its
        // bottom never passes anchor.top, only the horizontal pivot fraction is meaningful here,
        // and that is the one reported.
        val popupRect = IntRect(
            x,
            y,
            (x + popupContentSize.width).coerceAtMost(windowSize.width - safePadding),
            (y + popupContentSize.height).coerceAtMost(anchorRect.top)
        )
        // Available height is the gap between tooltipMinOffset and the anchor top, less the tip
        // height; availableWidth comes from arrowOffset, not from the popup size.
        onPositionCalculated.invoke(
            MetaData(
                availableWidth = arrowOffset(anchorRect, windowSize, layoutDirection, horizontalPosition),
                availableHeight = anchorRect.top - tooltipMinOffset -
                        with(density) { style.tipHeight.toPx().toInt() },
                bias = pivotFor(anchorRect, popupRect).pivotFractionX
            )
        )
        return IntOffset(x, y)
    }

    /**
     * Mirror of placeAbove: y is anchor bottom plus tip margin (kept fractional until roundToInt)
     * plus tip height, clamped between anchor.bottom and the padded window bottom. For example,
     * bottom 300, a 4.5 px margin and an 8 px tip give 312.5, which rounds to 313.
     */
    private fun placeBelow(
        anchorRect: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): IntOffset {
            // Default below position x calculation
        val x = bubbleX(anchorRect, layoutDirection, popupContentSize, windowSize, horizontalPosition)
        // Default below position y calculation
        val y = (anchorRect.bottom + with(density) { style.tipMargin.toPx() } + with(density) { style.tipHeight.toPx().toInt() })
            .roundToInt()
            .coerceAtLeast(anchorRect.bottom)
            .coerceAtMost(windowSize.height - safePadding)
        // The top sits at or below anchor.bottom, so again the horizontal pivot is the one
        // reported.
        val popupRect = IntRect(
            x,
            y,
            (x + popupContentSize.width).coerceAtMost(windowSize.width - safePadding),
            (y + popupContentSize.height).coerceAtMost(windowSize.height - safePadding)
        )
        // Available height runs from the anchor bottom to the padded window bottom, less the tip
        // height.
        this.onPositionCalculated.invoke(
            MetaData(
                availableWidth = arrowOffset(anchorRect, windowSize, layoutDirection,horizontalPosition),
                availableHeight = windowSize.height - anchorRect.bottom - safePadding -
                        (with(density) { style.tipHeight.toPx().toInt() }),
                bias = pivotFor(anchorRect, popupRect).pivotFractionX
            )
        )
        return IntOffset(x, y)
    }

    /**
     * Returns the horizontal space the bubble may use for its alignment, measured to a padded
     * window edge. In LTR a start-aligned bubble may grow rightwards from anchor.left and an
     * end-aligned one leftwards up to anchor.right; RTL swaps the two.
     */
    private fun arrowOffset(
        anchorRect: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        horizontalPosition: HorizontalPosition
    ): Int {
        return when (horizontalPosition) {
            HorizontalPosition.START -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    // End
                    windowSize.width - safePadding - anchorRect.left
                } else {
                    anchorRect.right - safePadding
                }
            }
            // Centred bubbles may span the whole window minus padding on both sides (shl 1 doubles
            // it): a 1080 px window with 8 px padding gives 1064.
            HorizontalPosition.CENTER -> windowSize.width - (safePadding shl 1)
            HorizontalPosition.END -> {
                if (layoutDirection == LayoutDirection.Ltr) {
                    anchorRect.right - safePadding
                } else {
                    // Start
                    windowSize.width - safePadding - anchorRect.left
                }
            }
        }
    }

    /**
     * Puts the bubble right of the anchor: x is anchor right plus tip margin and tip height,
     * clamped into the padded window width, and centerY centres the bubble vertically on the
     * anchor.
     */
    private fun placeEnd(
        anchorRect: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize,
    ): IntOffset {
        val x = (anchorRect.right +
                with(density) { style.tipMargin.toPx().toInt() } +
                with(density) { style.tipHeight.toPx().toInt() })
            .coerceIn(safePadding, windowSize.width - safePadding)

        val maxX = windowSize.width - safePadding
        val minY = tooltipMinOffset
        val y = centerY(anchorRect, popupContentSize, windowSize)

        // The same sum clamped from x up to maxX. Because x already lies in that range, x2 always
        // equals x.
        val x2 = (anchorRect.right +
                with(density) { style.tipMargin.toPx().toInt() } +
                with(density) { style.tipHeight.toPx().toInt() })
            .coerceIn(x, maxX)

        // Unless clamped, the left edge is at or right of anchor.right, so the horizontal pivot is
        // settled and the vertical fraction is reported as the bias.
        val popupRect = IntRect(
            left = x2,
            top = y,
            right = (x2 + popupContentSize.width).coerceAtMost(maxX),
            bottom = (y + popupContentSize.height).coerceAtMost(windowSize.height - safePadding)
        )

        // Available width runs from x to the padded right edge. Available height is the window
        // height less tooltipMinOffset and the bottom padding, regardless of where the anchor is.
        onPositionCalculated.invoke(
            MetaData(
                availableWidth = maxX - x,
                availableHeight = windowSize.height - (minY + safePadding),
                bias = pivotFor(anchorRect, popupRect).pivotFractionY
            )
        )

        return IntOffset(x2, y)
    }

    /**
     * Puts the bubble left of the anchor. x is the bubble's right edge: anchor left minus tip
     * margin and tip height. x2 is the left edge: x minus the popup width, clamped between
     * safePadding and x. For example, anchor.left 600 with a 4 px margin and 8 px tip gives x =
     * 588; a 300 px popup gets x2 = 288, and a 700 px one is clamped to safePadding.
     */
    private fun placeStart(
        anchorRect: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize,
    ): IntOffset {
        val minX = safePadding
        val minY = tooltipMinOffset
        val x = (anchorRect.left -
                with(density) { style.tipMargin.toPx().toInt() } -
                with(density) { style.tipHeight.toPx().toInt() })
            .coerceIn(safePadding, windowSize.width - safePadding)

        // Clamp bubble stays within screen
        val x2 = (x - popupContentSize.width).coerceIn(minX, x)
        val y = centerY(anchorRect, popupContentSize, windowSize)
        // The right edge is clipped to x, so the estimated bubble never reaches into the tip gap.
        val popupRect = IntRect(
            left = x2,
            top = y,
            right = (x2 + popupContentSize.width).coerceAtMost(x),
            bottom = (y + popupContentSize.height).coerceAtMost(windowSize.height - safePadding)
        )
        // Available width is the space between the left padding and the bubble's right edge x.
        onPositionCalculated.invoke(
            MetaData(
                availableWidth = x - minX,
                availableHeight = windowSize.height - (minY + safePadding),
                bias = pivotFor(anchorRect, popupRect).pivotFractionY
            )
        )
        return IntOffset(x2, y)
    }

    /**
     * Left edge of a top or bottom bubble. START lines it up with anchor.left, and END puts the
     * bubble's right edge on anchor.right, in both directions. The result is clamped so the left
     * edge lies between safePadding and the padded right edge; the right edge is not checked here.
     */
    private fun bubbleX(
        anchorRect: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        windowSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): Int {
        val raw =  when (horizontalPosition) {
            HorizontalPosition.START -> anchorRect.left
            HorizontalPosition.CENTER -> {
                // In LTR the bubble centres on the anchor: left 100, width 200 and a 300 px popup
                // give 100 + 100 - 150 = 50. In RTL the same centre is measured from anchor.right:
                // right 300 gives 300 - 100 - 150 = 50.
                if (layoutDirection == LayoutDirection.Ltr) {
                    ((anchorRect.left +
                            (anchorRect.width*0.5) -
                            (popupContentSize.width / 2))).roundToInt()
                } else {
                    (anchorRect.right -
                            (anchorRect.width*0.5) -
                            (popupContentSize.width / 2)).roundToInt()
                }
            }
            HorizontalPosition.END -> anchorRect.right - popupContentSize.width
        }
        return raw.coerceIn(
            minimumValue = (safePadding),
            maximumValue = windowSize.width - (safePadding),
        )
    }


    /**
     * Turns where the anchor sits relative to the bubble into TransformOrigin fractions, measured
     * inside the style margins at the bubble's edges. A bubble wholly on one side of the anchor
     * gets 0 or 1. Otherwise the anchor centre, or the centre of the overlap, is measured from the
     * inner edge and divided by the inner size.
     */
    private fun pivotFor(anchorRect: IntRect, popupRect: IntRect): TransformOrigin {
        // Horizontal axis ---------------------------------------------------
        val px = when {
            popupRect.left >= anchorRect.right -> 0f // popup completely right of anchor - > pivot 0%
            popupRect.right <= anchorRect.left -> 1f // popup completely left of anchor - > pivot 100%
            popupRect.width == 0 -> 0f // fallback
            // Example: popup 50..350 with 16 px margins on each side and anchor 100..300 give
            // anchor centre 200 and (200 - 66) / (300 - 32) = 0.5.
            anchorRect.left > popupRect.left -> { // anchor start inside popup: subtract start padding
                val anchorCenter = anchorRect.right - (anchorRect.width * 0.5)
                (anchorCenter - (popupRect.left + tooltipStartMarginPx)).toFloat() /
                        (popupRect.width - (tooltipStartMarginPx + tooltipEndMarginPx))
            }
            else -> { // center of the visible anchor part, ignoring edge paddings
                // Here the anchor starts at or left of the bubble's left edge, so only the part of
                // the anchor inside the inner region is centred on.
                val innerLeft = popupRect.left + tooltipStartMarginPx
                val innerRight = popupRect.right - tooltipEndMarginPx
                val visibleCenter = (innerLeft.coerceAtLeast(anchorRect.left) +
                        innerRight.coerceAtMost(anchorRect.right)) / 2
                (visibleCenter - innerLeft).toFloat() /
                        (popupRect.width - (tooltipStartMarginPx + tooltipEndMarginPx))
            }
        }

        // Vertical axis -----------------------------------------------------
        val py = when {
            popupRect.top >= anchorRect.bottom -> 0f // popup completely below anchor - > pivot 0%
            popupRect.bottom <= anchorRect.top -> 1f // popup completely above anchor - > pivot 100%
            popupRect.height == 0 -> 0f // fallback
            // A bubble no taller than the anchor is pivoted at its vertical middle.
            popupRect.height <= anchorRect.height -> 0.5f // popup smaller than anchor: center
            anchorRect.top > popupRect.top -> { // anchor start inside popup: subtract start padding
                val anchorCenterY = (anchorRect.bottom - (anchorRect.height * 0.5)).coerceAtLeast(0.0)
                val denominator = popupRect.height - (tooltipTopMargin + tooltipBottomMargin)
                (anchorCenterY - (popupRect.top + tooltipTopMargin)).toFloat() /
                        denominator
            }
            else -> { // center of the visible anchor part, ignoring edge paddings
                val innerTop = popupRect.top + tooltipTopMargin
                val innerBottom = popupRect.bottom - tooltipBottomMargin
                val visibleCenter = (innerTop.coerceAtLeast(anchorRect.top) +
                        innerBottom.coerceAtMost(anchorRect.bottom)) / 2
                val denominator = popupRect.height - (tooltipTopMargin + tooltipBottomMargin)
                (visibleCenter - innerTop).toFloat() / denominator
            }
        }

        // Both fractions are clamped to 0..1, because the anchor centre can fall in the margins or
        // outside the bubble.
        return TransformOrigin(
            pivotFractionX = px.coerceAtLeast(0f).coerceAtMost(1f),
            pivotFractionY = py.coerceAtLeast(0f).coerceAtMost(1f)
        )
    }

    /**
     * Top edge that centres the bubble on the anchor. The tooltipHeight terms cancel, so the
     * result is the anchor centre minus half the popup height: top 400, height 100 and a 200 px
     * popup give 350. It is then clamped between tooltipMinOffset and the padded window bottom,
     * which bounds only the top edge.
     */
    private fun centerY(
        anchorRect: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize
    ): Int {
        val anchorCenter = (anchorRect.top + (anchorRect.height * 0.5))
        val tooltipHeight = with(density) { (style.tipWidth + (style.cornerRadius * 2.0f)).toPx() }
        return (anchorCenter - (tooltipHeight / 2f) - (popupContentSize.height - tooltipHeight) * 0.5f)
            .roundToInt()
            .coerceIn(
                minimumValue = (tooltipMinOffset),
                maximumValue = (windowSize.height - safePadding)
            )
    }

    /**
     * Alignment of a top or bottom bubble against the anchor, resolved by bubbleX and arrowOffset.
     */
    private enum class HorizontalPosition {
        START,
        CENTER,
        END
    }

    /**
     * Values sent to onPositionCalculated, all in window pixels except bias. Bias is a 0..1 pivot
     * fraction along the edge facing the anchor: horizontal for top and bottom placements,
     * vertical for start and end.
     */
    internal data class MetaData(
        val availableWidth: Int,
        val availableHeight: Int,
        val bias: Float
    )
}
