/*
 * Base view for the menu button, showing the current profile's avatar and a welcome header.
 * Assigning userAgent fills both from the current profile. showAnimateWelcomeText shows the header
 * for a fixed time. Subclasses supply the two views from their own layouts.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ActivityStateChecker
import com.netflix.mediaclient.util.l10n.CustomCompatUtil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

abstract class GameMenuButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : NotificationsView(context, attrs, defStyle) {

    abstract var headerText: TextView
    abstract var avatar: ImageView
    private var currentProfileGuid: String? = null
    /**
     * The setter is where the view fills itself. It stores the profile guid only for a logged-in
     * user. Then, if there is a current profile, it loads the avatar with Glide and formats
     * welcome_header with the profile's fullHandle, or with profileName when the handle is null or
     * blank.
     */
    var userAgent: UserAgent? = null
        set(value) {
            field = value
            if (value != null) {
                if (value.isUserLoggedIn) {
                    currentProfileGuid = value.currentProfileGuid
                }
                value.currentProfile?.let { profile ->
                    try {
                        // When this is true, the setter returns early: the user agent stays
                        // stored, but the avatar and header are left unchanged.
                        if (ActivityStateChecker.isActivityGone(context)) {
                            Log.debug(TAG, "updateView: activity finishing or destroyed")
                            return
                        }
                        context?.let { context ->
                            Glide.with(context).load(profile.avatarUrl).into(avatar)
                            val otherUserHandle = profile.fullHandle?.takeIf { it.isNotBlank() }
                                ?: profile.profileName
                            headerText.apply {
                                val formattedText = CustomCompatUtil.getLocalizedContext(context).resources.getString(R.string.welcome_header, otherUserHandle)
                                // Flag 0 parses the string as HTML in legacy mode, so markup in
                                // the resource is rendered rather than shown as text.
                                text = Html.fromHtml(formattedText, 0)
                            }
                            // The content description copies the header text, so accessibility
                            // services can read the welcome even after the header is hidden.
                            contentDescription = headerText.text
                            requestLayout()
                        }
                    } catch (e: Exception) {
                        Log.warn(TAG, "updateView: $e")
                    }
                }
            }
        }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(context, R.color.netflix_button_background)
    }

    fun isHeaderTextVisible() : Boolean = headerText.isVisible

    /**
     * Each call queues its own hide after ANIMATE_COLLAPSE_TIME_MS, which is 3 * 1000 = 3000 ms;
     * hides queued by earlier calls are not cancelled.
     */
    fun showAnimateWelcomeText() {
        headerText.isVisible = true
        postDelayed({
            headerText.isVisible = false
        }, ANIMATE_COLLAPSE_TIME_MS)
    }

    companion object {
        const val TAG = "GamesMenuView"
        const val INTERPOLATOR_ANIMATION_TENSION = 2f
        const val ANIMATE_COLLAPSE_TIME_MS = 3 * 1000L
    }
}
