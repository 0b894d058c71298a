/*
 * Analytics of the kids welcome screen: shown, next, privacy, and whether the server image loaded.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo

interface KidsWelcomeLogger {
    fun onDialogShown(activity: NetflixActivity)

    fun onNextButtonClick(activity: NetflixActivity)

    fun onPrivacyClick()

    fun onServerImageLoad(isSuccess: Boolean, trackingInfo: WelcomeBillboardTrackingInfo?)
}
