/*
 * Holds the social state the screens start from. State is one snapshot: the player it belongs to,
 * who sees their online presence and the counts of the lists the menu shows.
 */
package com.netflix.nfgsdk.internal.state.holder

import com.netflix.games.social.ui.models.OnlineVisibilitySetting

object StateHolder {
    data class State(
        val playerId: String?,
        val onlineVisibility: OnlineVisibilitySetting,
        val connectionCount: Int,
        val incomingRequestCount: Int,
        val outgoingRequestCount: Int,
    )
}
