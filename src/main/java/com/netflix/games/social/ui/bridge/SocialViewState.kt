/*
 * What the social page shows: nothing asked yet, a screen asked for and pending, a screen shown,
 * closed by the page, dismissed back to the game, moved to another screen, or an error with its
 * code and where it came from.
 */
package com.netflix.games.social.ui.bridge

import com.netflix.games.social.ui.viewmodel.ErrorSource

sealed class SocialViewState {
    object Pending : SocialViewState()
    object Opened : SocialViewState()
    object Closed : SocialViewState()
    object Dismissed : SocialViewState()
    data class Navigated(val target: SocialScreen) : SocialViewState()
    data class Detail(val code: Int, val source: ErrorSource) : SocialViewState()
}
