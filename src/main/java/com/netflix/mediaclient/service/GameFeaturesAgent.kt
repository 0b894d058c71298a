/*
 * The agent (registry name "GameFeaturesAgent") that hands the game-feature services their parts
 * as a snapshot: the achievements store registered with the platform, and the achievements remote
 * source over the platform's GraphQL client; and the auto-handle agent the platform registers.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.progression.achievements.analytics.AchievementAnalyticsImpl
import com.netflix.games.progression.achievements.remote.AchievementRemoteSource
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent

internal class GameFeaturesAgent(clientContext: PlatformClientContext, clLogger: ClLogger) :
    BaseAgent(clientContext, listOf("achievements"), clLogger) {

    /** The parts as the registry holds them now; either is null while the platform lacks it. */
    class Snapshot(private val repository: AchievementRepository?, private val remoteSource: AchievementRemoteSource?) {
        fun getRepository(): AchievementRepository? = repository

        fun getRemoteSource(): AchievementRemoteSource? = remoteSource
    }

    override fun doInit() = initCompleted(CommonStatus.OK)

    fun getSnapshot(): Snapshot? {
        val registry = getAgentRegistry()
        return Snapshot(
            registry.get(AchievementRepository::class.java),
            registry.get(com.netflix.nfgsdk.internal.graphql.client.GraphQLClient::class.java)
                ?.let { AchievementRemoteSource(it, AchievementAnalyticsImpl(getClLogger())) },
        )
    }

    /** The auto-handle agent registered with the platform, or null. */
    fun getAutoHandleAgent(): AutoHandleAgent? = getAgentRegistry().get(AutoHandleAgent::class.java)
}
