/*
 * Sample game info for previews of the menu screens.
 */
package com.netflix.mediaclient.ui.menu

val fakeMenuABoutGame = MenuAboutGame(
    esn = "ESN-PREVIEW-0001",
    ngpVersion = "1.0.0",
    messagingOnboardingInfo = "",
    appVersion = "1.0",
    appBuildVersion = "100",
)
