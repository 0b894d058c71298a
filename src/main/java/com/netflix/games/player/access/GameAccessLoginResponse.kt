/*
 * The outcome of a sign-in attempt (such as SSO): the screen to show next, the status of the
 * attempt, a short message and, for the profile gate, why it is shown.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

data class GameAccessLoginResponse(
    val status: GameAccessLoginStatus,
    val resultStatus: Status,
    val statusMsg: String? = null,
    val profileGateReason: ProfileGateReason? = null,
)
