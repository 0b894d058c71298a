/*
 * Grows a small view's touch area to an accessible minimum without changing its layout.
 */
package com.netflix.mediaclient.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

object TouchTargetUtils {
    /**
     * Once [container] is laid out, makes touches within [minPx] x [minPx] around [target] (centred
     * on it, in [container]'s coordinates) reach [target] through a TouchDelegate on [container].
     * A target already that large keeps its own bounds.
     */
    @JvmStatic
    fun ensureMinTouchTarget(container: ViewGroup, target: View, minPx: Int) {
        container.post {
            val bounds = Rect()
            target.getDrawingRect(bounds)
            container.offsetDescendantRectToMyCoords(target, bounds)
            if (bounds.width() < minPx) bounds.inset(-(minPx - bounds.width() + 1) / 2, 0)
            if (bounds.height() < minPx) bounds.inset(0, -(minPx - bounds.height() + 1) / 2)
            container.touchDelegate = TouchDelegate(bounds, target)
        }
    }
}
