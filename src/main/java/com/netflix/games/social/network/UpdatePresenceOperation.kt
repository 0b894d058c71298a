/*
 * Sets who sees one kind of the signed-in player's presence ("ONLINE_PRESENCE", "GAME_PRESENCE")
 * through the privacy mutation, over the GraphQL client of the running platform's user agent.
 * Without a profile, or without a platform, nothing is sent and the result is error -3.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.type.Closed

internal class UpdatePresenceOperation(
    private val profileId: String?,
    private val presenceType: String,
    private val visibility: Closed,
) {
    suspend fun execute(): NetflixResult<SocialOperationResult> {
        val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgentManager()?.get(UserAgent::class.java)
        if (profileId == null || userAgent == null) {
            return NetflixResult.withError(-3, "no profile")
        }
        return SystemMetricsLoggerDelegate(userAgent.getApiClient(), presenceType, visibility).CompositeMetrics()
    }
}
