/*
 * Fetches every player the signed-in player is related to (friends and invites either way,
 * blocked players aside), stores each entry (raising events for the changes) and returns them as
 * player models.
 */
package com.netflix.games.social.requests

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialApiClient
import com.netflix.games.social.ui.models.PlayerModel
import com.netflix.games.telemetry.TelemetryClient
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialProfilesFetcher(
    private val context: Context,
    private val userAgent: UserAgent,
    private val db: SocialDatabaseManager,
    private val client: SocialApiClient,
    private val requestId: String,
    private val telemetry: TelemetryClient,
) {
    suspend fun fetch(): NetflixResult<List<PlayerModel>> {
        val playerId = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        val result = client.getPlayers(playerId, null)
        val players = result.data?.filter { it.relationship != SocialRelationship.BLOCKED }
            ?: return NetflixResult.withError(result.error)
        // Room writes may not run on the main thread.
        withContext(Dispatchers.IO) { players.forEach { db.insertServerEntry(it) } }
        return NetflixResult.withData(players.map { PlayerModel(it.entryUcid, it.handle) })
    }
}
