/*
 * Builds an accept-invite network operation from a player input and a string value, runs it, and
 * returns its result unchanged to the caller.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.AcceptInviteOperation
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.input.PlayerInput

internal suspend fun sendAcceptInvite(
    input: PlayerInput,
    value: String
): NetflixResult<SocialOperationResult> {
    val message = AcceptInviteOperation(input, value)
    return message.execute()
}
