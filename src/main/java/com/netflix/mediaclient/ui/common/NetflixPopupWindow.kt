/*
 * Base of the SDK's popups that float over a game activity (the menu button, the notification
 * cards). show records the gravity, lets the subclass build its content for the activity, and shows
 * the window at that gravity over the activity's window, offset by the horizontal margin (which a
 * subclass may widen) and a fixed vertical margin. The window wraps its content, takes no focus, so
 * the game keeps its input, and has a transparent background.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class NetflixPopupWindow(context: Context) : PopupWindow(context) {

    /** Where the window was last shown; only the gravity is kept. */
    class PopupWindowLocation(val gravity: Int)

    var popupWindowLocation = PopupWindowLocation(0)
        private set

    // 16 dp from the screen edges, in pixels of the context's display.
    private val margin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
    ).toInt()

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Sets the content view for the given context; called by show before the window appears. */
    abstract fun updateContentView(context: Context)

    /** The distance from the left or right screen edge that gravity names. */
    open fun getHorizontalMargin(gravity: Int): Int = margin

    fun show(activity: Activity, gravity: Int) {
        // A moved window keeps the gravity it was shown with, so one going to another edge is
        // taken down (without the subclasses' clean-up) and shown again there.
        if (isShowing && popupWindowLocation.gravity != gravity) super.dismiss()
        popupWindowLocation = PopupWindowLocation(gravity)
        updateContentView(activity)
        // A window already showing is moved instead of shown a second time.
        if (isShowing) {
            update(getHorizontalMargin(gravity), margin, -1, -1)
        } else {
            showAtLocation(activity.window.decorView, gravity, getHorizontalMargin(gravity), margin)
        }
    }
}
