/*
 * Fetches the signed-in player's friends from the server, stores them as the player's friends
 * list (which raises friend events for the changes) and returns them as player models.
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

class SocialFriendsFetcher(
    private val context: Context,
    private val userAgent: UserAgent,
    private val db: SocialDatabaseManager,
    private val client: SocialApiClient,
    private val requestId: String,
    private val telemetry: TelemetryClient,
) {
    suspend fun fetch(): NetflixResult<List<PlayerModel>> {
        val playerId = userAgent.currentPlayerId ?: return NetflixResult.withError(-3, "player not selected")
        val result = client.getPlayers(playerId, SocialRelationship.CONNECTED)
        val friends = result.data ?: return NetflixResult.withError(result.error)
        // Room writes may not run on the main thread.
        withContext(Dispatchers.IO) { db.insertServerList(playerId, friends, SocialRelationship.CONNECTED) }
        return NetflixResult.withData(friends.map { PlayerModel(it.entryUcid, it.handle) })
    }
}
