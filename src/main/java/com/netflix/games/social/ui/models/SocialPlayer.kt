/*
 * Another player as the social screens show them, with the avatar picture's address when known.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship

data class SocialPlayer(
    val ucid: String,
    val handle: String?,
    val relationship: SocialRelationship,
    val presence: PresenceStatus,
    val avatarUrl: String? = null,
) {
    fun playerId(): String = ucid

    /** The name the avatar shows: the handle, or the player id while there is none. */
    fun name(): String = handle ?: ucid

    fun avatar(): String? = avatarUrl

    fun relationship(): SocialRelationship = relationship

    fun presence(): PresenceStatus = presence
}
