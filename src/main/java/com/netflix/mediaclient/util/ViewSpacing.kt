/*
 * A view's paddings and margins, and doOnApplyWindowInsets, which adds the system bar insets to the
 * chosen sides of them each time window insets arrive.
 */
package com.netflix.mediaclient.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

data class ViewSpacing(
    val paddingTop: Int,
    val paddingBottom: Int,
    val paddingLeft: Int,
    val paddingRight: Int,
    val marginTop: Int,
    val marginBottom: Int,
    val marginLeft: Int,
    val marginRight: Int,
)

/**
 * [top], [bottom], [left] and [right] pick the sides that get the insets. With [asMargins] they go
 * into the margins instead of the paddings; [includeIme] adds the keyboard's inset; [consume]
 * stops the insets at this view. [paddingsProducer] gives the spacing the insets are added to.
 */
fun View.doOnApplyWindowInsets(
    top: Boolean,
    bottom: Boolean,
    left: Boolean,
    right: Boolean,
    asMargins: Boolean,
    includeIme: Boolean,
    consume: Boolean,
    paddingsProducer: () -> ViewSpacing,
) {
    val initial = paddingsProducer()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val types = WindowInsetsCompat.Type.systemBars() or
            (if (includeIme) WindowInsetsCompat.Type.ime() else 0)
        val insets = windowInsets.getInsets(types)
        val t = if (top) insets.top else 0
        val b = if (bottom) insets.bottom else 0
        val l = if (left) insets.left else 0
        val r = if (right) insets.right else 0
        val params = view.layoutParams
        if (asMargins && params is ViewGroup.MarginLayoutParams) {
            params.setMargins(initial.marginLeft + l, initial.marginTop + t, initial.marginRight + r, initial.marginBottom + b)
            view.layoutParams = params
        } else {
            view.setPadding(initial.paddingLeft + l, initial.paddingTop + t, initial.paddingRight + r, initial.paddingBottom + b)
        }
        if (consume) WindowInsetsCompat.CONSUMED else windowInsets
    }
}
