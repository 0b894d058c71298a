/*
 * Builds an unblock-player network operation from a player input and a string value, executes it,
 * and hands back the raw result.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.UnblockPlayerOperation
import com.netflix.nfgsdk.internal.graphql.input.PlayerInput

internal suspend fun sendUnblockPlayer(
    input: PlayerInput,
    value: String
): NetflixResult<SocialOperationResult> {
    val socialOperation = UnblockPlayerOperation(input, value)
    return socialOperation.execute()
}
