/*
 * Builds the leaderboards API by wrapping a backend and SDK dependencies in LeaderboardsApiImpl,
 * callable statically from Java.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.client.leaderboards.LeaderboardsApiImpl
import com.netflix.games.client.leaderboards.LeaderboardsBackend
import com.netflix.games.core.SdkDependencies

object LeaderboardsFactory {

    @JvmStatic
    fun create(backend: LeaderboardsBackend, dependencies: SdkDependencies): LeaderboardsApi {
        return LeaderboardsApiImpl(backend, dependencies)
    }

}
