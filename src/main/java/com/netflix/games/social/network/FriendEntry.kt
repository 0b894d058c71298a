/*
 * One player in a list the server sent for the signed-in player (profileUcid): the other player's
 * ucid and handle, the relationship and the presence.
 */
package com.netflix.games.social.network

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship

data class FriendEntry(
    val profileUcid: String,
    val entryUcid: String,
    val relationship: SocialRelationship,
    val handle: String?,
    val presence: PresenceStatus,
    val presenceLatestTimestamp: Long?,
    val presenceAppId: Int?,
)
