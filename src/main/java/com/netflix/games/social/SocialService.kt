/*
 * The game-facing social API: the player's friends and related profiles, their presence, resolving
 * a profile guid to a player id, the player/block/report panels and social event handlers.
 */
package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile

interface SocialService {
    suspend fun fetchProfiles(): NetflixResult<List<Profile>>
    suspend fun resolveGuid(profileGuid: String): NetflixResult<String>
    suspend fun fetchPlayers(): NetflixResult<List<Profile>>
    suspend fun fetchPresence(guids: List<String>): NetflixResult<Map<String, PresenceInfoResult>>
    suspend fun showPlayerPanel(playerId: String)
    suspend fun blockPlayer(playerId: String)
    suspend fun reportPlayer(playerId: String)
    fun addEventHandler(listener: SocialEventHandler)
    fun removeEventHandler(listener: SocialEventHandler)
}
