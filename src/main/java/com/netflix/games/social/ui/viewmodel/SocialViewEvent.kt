/*
 * What the social web view model tells its screen: shown, hidden (closed), dismissed to the game,
 * moved to another screen, an error with its code and source, the spinner should show, or the web
 * view may be reset because the app went to the background.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.bridge.SocialScreen

sealed class SocialViewEvent {
    object Shown : SocialViewEvent()
    object Hidden : SocialViewEvent()
    object Dismissed : SocialViewEvent()
    object SpinnerTimeout : SocialViewEvent()
    object ResetRequested : SocialViewEvent()
    data class ScreenChanged(val screen: SocialScreen) : SocialViewEvent()
    data class Error(val code: Int, val source: ErrorSource) : SocialViewEvent()
}

/** Where a social web view error came from: the SDK side of the bridge or the page. */
enum class ErrorSource {
    BRIDGE,
    WEB,
}
