/*
 * Another player as the social screens show them.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship

data class SocialPlayer(
    val ucid: String,
    val handle: String?,
    val relationship: SocialRelationship,
    val presence: PresenceStatus,
) {
    fun playerId(): String = ucid
}
