/*
 * Moves the guest player's progress to targetPlayerId (the signed-in account's player). The
 * result holds the player id that now owns the progress, or the error code of the failure.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.PlayerTransferTracker
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class ClaimGuestAccountRequest(
    @Suppress("unused") private val context: Context,
    private val client: GraphQLClient,
    private val targetPlayerId: String?,
    private val transferType: PlayerTransferTracker.TransferType,
) {
    suspend fun execute(): NetflixResult<String> {
        val operation = AccountOperation(
            "NgpPlayerClaimGuest",
            mapOf("targetPlayerId" to targetPlayerId, "transferType" to transferType.name),
        )
        val reply = AccountRequests.send(client, operation, "ngpPlayerClaimGuest")
        val playerId = reply.result?.get("playerId") as? String
        return if (playerId != null) {
            NetflixResult.withData(playerId)
        } else {
            NetflixResult.withError(reply.status.statusCode.value, reply.status.message)
        }
    }
}
