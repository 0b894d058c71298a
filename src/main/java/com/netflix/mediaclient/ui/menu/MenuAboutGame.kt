/*
 * The "about this game" facts the menu shows: device ESN (empty until known), SDK version,
 * messaging onboarding flags, and the game app's version and build.
 */
package com.netflix.mediaclient.ui.menu

data class MenuAboutGame(
    val esn: String,
    val ngpVersion: String,
    val messagingOnboardingInfo: String,
    val appVersion: String,
    val appBuildVersion: String,
)
