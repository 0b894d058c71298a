/*
 * Sends a game presence update for the current profile and, on success, stores the new presence on
 * the agent.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.UpdatePresenceOperation
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.type.Closed

internal suspend fun updateGamePresence(
    socialAgent: SocialUiAgentImpl,
    agent: UserAgent,
    closed: Closed,
): NetflixResult<SocialOperationResult> {
    val command = UpdatePresenceOperation(
        agent.currentProfileGuid,
        "GAME_PRESENCE",
        closed
    )
    val result = command.execute()
    // Presence is saved locally only when the response carries data, but the result is returned
    // either way, so callers also see errors.
    if (result.data != null) {
        socialAgent.savePresence(closed)
    }
    return result
}
