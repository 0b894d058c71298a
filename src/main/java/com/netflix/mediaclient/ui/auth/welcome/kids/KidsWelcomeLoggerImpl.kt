/*
 * Logs the kids welcome screen through the CL logger: the landing view presented as a modal, next
 * as one navigation from the next button, privacy as a selection, and a loaded server image as the
 * billboard art presented with its tracking info. A failed image load is only written to the log.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo

class KidsWelcomeLoggerImpl(private val logger: Logger) : KidsWelcomeLogger {

    override fun onDialogShown(activity: NetflixActivity) {
        logger.logEvent(Presented(AppView.nmLanding, true, null))
    }

    override fun onNextButtonClick(activity: NetflixActivity) {
        logger.endSession(logger.startSession(Navigate(AppView.nextButton, AppView.nmLanding, null, null)))
    }

    override fun onPrivacyClick() {
        logger.logEvent(Selected(AppView.privacyPolicy, AppView.nmLanding, CommandValue.SelectCommand, null))
    }

    override fun onServerImageLoad(isSuccess: Boolean, trackingInfo: WelcomeBillboardTrackingInfo?) {
        if (isSuccess) {
            logger.logEvent(Presented(AppView.boxArt, false, trackingInfo))
        } else {
            Log.w(TAG, "kids welcome image not loaded (${trackingInfo?.shelfRef})")
        }
    }

    private companion object {
        const val TAG = "nf_KidsWelcomeLogger"
    }
}
