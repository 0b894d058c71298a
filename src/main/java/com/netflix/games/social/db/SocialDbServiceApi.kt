/*
 * The social store as services read it, and as real-time events update it.
 */
package com.netflix.games.social.db

import com.netflix.games.social.PresenceStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Reads are keyed by a profileUcid plus a player's ucid, matching the table's two-column key.
 */
interface SocialDbServiceApi {
    suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>
    suspend fun printDb(currentProfile: UserProfile)
    suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String): SocialPlayerEntry?
}

/**
 * Each update addresses one row by profileUcid and ucid; the presence update also carries
 * updatedAt and an optional gameId.
 */
interface SocialDatabaseEventsApi {
    suspend fun updateOnNrtsRelationEvent(profileUcid: String, ucid: String, newRelationship: SocialRelationship): SocialPlayerEntry?
    suspend fun updateOnNrtsPresenceEvent(
        profileUcid: String,
        ucid: String,
        presenceStatus: PresenceStatus,
        updatedAt: Long,
        gameId: Int?,
    ): SocialPlayerEntry?
}
