/*
 * Shows a popup pinned to one corner of the screen that holds the in-game menu button for a
 * logged-in user. The caller invokes show, which turns the corner into a gravity and shows the
 * window. updateContentView then builds or reuses a left- or right-aligned GameMenuButtonView,
 * wires its click to the callback and the player gate, and hands it the user agent. The companion
 * flag is shared by every instance, so the welcome text animates once, then stays off until reset
 * is called.
 */
package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonView
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewLeftAligned
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewRightAligned

abstract class GameMenuButtonPopupWindow(context: Context, val onShowPopupDialog : () -> Unit, val onMenuButtonClicked : () -> Unit) : NetflixPopupWindow(context) {

    companion object {

        // Whether the welcome text is animated the next time the content view is set up
        private var animateViewVisible = true

        /**
         * Turns the shared flag back on, so the next updateContentView shows the welcome text
         * again.
         */
        fun reset() {
            animateViewVisible = true
        }

        /**
         * Called through a post once a content view has been set up, so later setups skip the
         * welcome text.
         */
        private fun activityInFront() {
            animateViewVisible = false
        }

    }

    private var userAgent: UserAgent? = null

    fun show(userAgent: UserAgent?, activity: Activity, location: Location, shouldAnimate : Boolean) {
        // A style of 0 tells PopupWindow to use no animation; otherwise the subclass supplies the
        // style.
        animationStyle = if (shouldAnimate) getMenuAccessAnimatedStyle() else 0
        this.userAgent = userAgent
        // The when covers all four Location values; for example, BottomLeft gives Gravity.BOTTOM
        // or Gravity.LEFT.
        val gravity = when(location) {
            Location.TopRight -> Gravity.TOP or Gravity.RIGHT
            Location.BottomRight -> Gravity.BOTTOM or Gravity.RIGHT
            Location.BottomLeft -> Gravity.BOTTOM or Gravity.LEFT
            Location.TopLeft -> Gravity.TOP or Gravity.LEFT
        }
        show(activity, gravity)
    }

    override fun updateContentView(popupContext: Context) {
        // Nothing is built or changed when there is no user agent or its user is not logged in.
        userAgent?.takeIf { it.isUserLoggedIn }?.let { userAgent ->
            setContentView(contentView
                ?: if ((popupWindowLocation.gravity and Gravity.LEFT) == Gravity.LEFT) {
                    GameMenuButtonViewLeftAligned(popupContext)
                } else {
                    GameMenuButtonViewRightAligned(popupContext)
                })

            (contentView as GameMenuButtonView).apply {
                setOnClickListener {
                    handleMenuButtonClick(it)
                }
                // Setting userAgent makes the view load the avatar and the header text.
                this.userAgent = userAgent
                if (animateViewVisible) {
                    showAnimateWelcomeText()
                }
                // Posted so that the shared flag clears after this setup rather than before the
                // check above.
                post { activityInFront() }
            }
        }
    }

    private fun handleMenuButtonClick(view: View) {
        // Runs the caller's callback first, then passes the IN_GAME_MENU gate location and a newly
        // generated session key to PlayerGateDialogActivity.
        onMenuButtonClicked()
        val key = NetflixActivitySessionKeyGenerator.generate("inGameMenuParentalGateActivity")
        PlayerGateDialogActivity.showIfConfigured(view.context, PlayerGateLocation.IN_GAME_MENU, netflixActivitySessionKey = key)
    }

    override fun showAtLocation(
        parent: View?,
        gravity: Int,
        x: Int,
        y: Int
    ) {
        super.showAtLocation(parent, gravity, x, y)
        // onShowPopupDialog runs only when a content view exists after the window is shown.
        contentView?.let {
            onShowPopupDialog()
        }
    }

    override fun dismiss() {
        (contentView as? GameMenuButtonView)?.let {
            it.setOnClickListener(null)
            super.dismiss()
            return
        }
        super.dismiss()
    }

    abstract fun getMenuAccessAnimatedStyle(): Int

    /**
     * Returns false when there is no content view or when it is not a GameMenuButtonView.
     */
    fun isHeaderTextShowing() : Boolean = (contentView as? GameMenuButtonView)?.isHeaderTextVisible() ?: false

}
