/*
 * Builds a vertical disclaimer view that starts collapsed behind a single learn-more button and
 * expands to the full, tappable disclaimer text. setupLearnMore restores the collapsed state and
 * calls setupRecaptchaListener, which routes button clicks through showPlayerGate. The gate's
 * callback runs onLearnMoreAccepted, which swaps visibility, notifies the caller, and drops the
 * click listener so expansion happens only once.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.netflix.mediaclient.text.LinkUtils
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.HtmlUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SystemMetrics

class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    //region fields
    private var binding: SystemMetrics
    /**
     * Visible only while collapsed; its click starts expansion.
     */
    private val learnMoreButton: NetflixTextButton
    /**
     * Holds the full linked disclaimer and stays hidden until expansion is accepted.
     */
    private val disclaimerText: NetflixTextView
    //endregion fields

    init {
        val inflater = LayoutInflater.from(context)
        binding = SystemMetrics.bind(inflater, this)
        learnMoreButton = binding.recaptchaNotbot
        disclaimerText = binding.recaptchaInfo

        orientation = VERTICAL
        // Skipped in the layout editor preview, so string and link setup run only on a device.
        if (!isInEditMode) {
            // Starts collapsed with no fragment manager and an empty expand callback; callers call
            // setupLearnMore again to supply both.
            setupLearnMore(null) {}
            LinkUtils.applyLinks(disclaimerText, HtmlUtils.fromHtml(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable)
            // LinkMovementMethod is needed for the link spans applied above to respond to taps.
            disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    //region method
    /**
     * Shows [learnMoreButton] in place of [disclaimerText] and sets its click listener,
     * which opens the player gate before expanding the disclaimer.
     */
    fun setupLearnMore(fragmentManager: FragmentManager?, onLearnMoreExpandListener: () -> Unit) {
        //displays learn more link
        val disclaimer = context.getString(R.string.tou_recaptcha_notbot_v2)
        val learnMore = context.getString(R.string.tou_recaptcha_learnmore)
        // Both strings are joined with a space before HTML parsing, so markup in either one
        // carries into the button label.
        learnMoreButton.text = HtmlUtils.fromHtml("$disclaimer $learnMore")
        disclaimerText.visibility = View.GONE
        learnMoreButton.visibility = View.VISIBLE
        setupRecaptchaListener(fragmentManager, onLearnMoreExpandListener)
    }

    /**
     * Sets a click listener to apply [showPlayerGate] to [learnMoreButton]
     */
    fun setupRecaptchaListener(fragmentManager: FragmentManager?, onLearnMoreExpandListener: () -> Unit) {
        learnMoreButton.setOnClickListener {
            // Passes this view so the gate callback can update its own children.
            showPlayerGate(fragmentManager, this, onLearnMoreExpandListener, it)
        }
    }

    private fun showPlayerGate(fragmentManager: FragmentManager?, recaptchaDisclaimer: RecaptchaDisclaimer, onLearnMoreExpandListener: () -> Unit, view: View) {
        PlayerGateDialog.showIfConfigured(
                fragmentManager, PlayerGateLocation.LEARN_MORE_PAGE
        ) {
            // Runs only when the gate invokes its callback; the Int it supplies is passed through
            // as tst.
            onLearnMoreAccepted(recaptchaDisclaimer, onLearnMoreExpandListener, it)
        }
    }

    private fun onLearnMoreAccepted(recaptchaDisclaimer: RecaptchaDisclaimer, onLearnMoreExpandListener: () -> Unit, tst: Int) {
        recaptchaDisclaimer.disclaimerText.visibility = View.VISIBLE
        recaptchaDisclaimer.learnMoreButton.visibility = View.GONE
        onLearnMoreExpandListener()
        // Clearing the listener makes expansion one-shot, so the now hidden button cannot fire the
        // expand callback again.
        recaptchaDisclaimer.learnMoreButton.setOnClickListener(null)  // remove existing listener
    }
    //endregion method
}
