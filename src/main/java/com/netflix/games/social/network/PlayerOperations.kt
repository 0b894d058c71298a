/*
 * Social operations one player does to another, each sent once by execute(): accepting the
 * target's invite and lifting a block on the target.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.input.PlayerInput

class AcceptInviteOperation(private val input: PlayerInput, private val senderId: String) {
    suspend fun execute(): NetflixResult<SocialOperationResult> = SocialApiClient(input.client).acceptInvite(input.playerId, senderId)
}

class UnblockPlayerOperation(private val input: PlayerInput, private val targetPlayerId: String) {
    suspend fun execute(): NetflixResult<SocialOperationResult> = SocialApiClient(input.client).unblockPlayer(input.playerId, targetPlayerId)
}
