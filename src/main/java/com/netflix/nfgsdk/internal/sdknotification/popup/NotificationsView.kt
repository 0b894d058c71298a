/*
 * Abstract base for notification cards. It is a FrameLayout under a MaterialComponents theme, with
 * a rounded MaterialShapeDrawable background that has a fill, a 1 dp border and 5 dp of elevation.
 * Subclasses change the fill and border colours by overriding two colour hooks, which the init
 * block calls during construction. animationIn and animationOut slide the view between an offset
 * and its resting position with the view's shared ViewPropertyAnimator. Both toggle visibility and
 * can run an optional callback when the slide ends.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.netflix.nfgsdk.R

/**
 * The given context is wrapped with a MaterialComponents theme, so the view's own context is that
 * wrapper and not the caller's.
 */
abstract class NotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    ContextThemeWrapper(
        context,
        R.style.Theme_MaterialComponents_NoActionBar
    ),
    attrs,
    defStyleAttr
) {

    init {
        // 5 dp is converted with the system display metrics and truncated to whole pixels; at
        // density 2.75 this gives 13.75, stored as 13.
        translationZ = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
        ).toInt().toFloat()

        val shapeMain = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED,
                context.resources.getDimension(R.dimen.achievement_notification_corner_radius))
            .build()

        val background = MaterialShapeDrawable(shapeMain)
        // Overridden colour hooks run here, during superclass construction and before a subclass's
        // own properties are initialized, so an override must not depend on them.
        background.setTint(getBackgroundColor())
        // ALWAYS makes the drawable render its own compatibility shadow on every API level.
        background.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
        background.setElevation(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
            ).toInt().toFloat()
        )
        background.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            getBackgroundBorderColor()
        )
        background.setPaintStyle(Paint.Style.FILL_AND_STROKE)
        this.background = background
    }

    @ColorInt
    protected open fun getBackgroundColor() =
        ContextCompat.getColor(context, R.color.hawkins_surface_background_color_dark_darktheme)

    @ColorInt
    protected open fun getBackgroundBorderColor() =
        ContextCompat.getColor(context, R.color.hawkins_surface_border_color_lighter)

    fun animationIn(
        animationDuration: Long,
        startX: Int? = null,
        startY: Int? = null,
        endListener: (() -> Unit)? = null
    ) {
        // Offsets are relative to the resting position; a null value leaves the current
        // translation on that axis as the start.
        startX?.let {
            translationX = it.toFloat()
        }
        startY?.let {
            translationY = it.toFloat()
        }
        // This stops any slide still running before the new one is configured.
        animate()
            .cancel()
        visibility = View.VISIBLE
        // The slide ends at translation 0,0. For example, startX 300 moves the view from 300 px
        // right of its place back into place over animationDuration ms.
        animate()
            .setListener(null)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(animationDuration)
            .also { animator ->
                endListener?.let { callback ->
                    animator.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // animate() returns the same animator each time, so the listener is
                            // cleared to keep this callback from firing after later animations.
                            animator.setListener(null)
                            callback()
                        }
                    })
                }
            }
            .start()
    }

    fun animationOut(
        animationDuration: Long,
        endX: Int? = null,
        endY: Int? = null,
        onEnd: (() -> Unit)? = null
    ) {
        animate().cancel()
        val animator = animate()
        animator
            .also {
                // A null end offset leaves that axis where it is.
                endX?.let {
                    animator.translationX(it.toFloat())
                }
                endY?.let {
                    animator.translationY(it.toFloat())
                }
            }
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE hides the view but keeps its layout space. The listener is then
                    // cleared for the same reason as in animationIn.
                    visibility = View.INVISIBLE
                    animator.setListener(null)
                    onEnd?.invoke()
                }
            })
            .start()
    }
}
