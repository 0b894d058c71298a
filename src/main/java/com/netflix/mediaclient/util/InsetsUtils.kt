/*
 * The call form of View.doOnApplyWindowInsets (see ViewSpacing.kt) that screens use.
 */
package com.netflix.mediaclient.util

import android.view.View

/**
 * Passes every argument unchanged to doOnApplyWindowInsets, so each flag means exactly what it
 * means there.
 */
object InsetsUtils {
    /**
     * JvmStatic lets Java call InsetsUtils.applyInsets without going through INSTANCE.
     */
    @JvmStatic
    fun applyInsets(
        view: View,
        top: Boolean,
        bottom: Boolean,
        left: Boolean,
        right: Boolean,
        asMargins: Boolean,
        includeIme: Boolean,
        consume: Boolean,
        paddingsProducer: () -> ViewSpacing,
    ) = view.doOnApplyWindowInsets(top, bottom, left, right, asMargins, includeIme, consume, paddingsProducer)
}
