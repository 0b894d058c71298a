/*
 * The SDK's entry point for the game. androidx.startup creates it through NetflixSdkInitializer
 * when the host app starts, and creating it starts the platform; the game then reaches it with
 * getInstance().
 */
package com.netflix.games

import android.content.Context
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.progression.achievements.AchievementService
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.player.access.PlayerAccessManager
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.social.SocialService
import com.netflix.games.storage.blobs.PlayerBlobsApi
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

class NetflixGames private constructor(context: Context) {
    private val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))

    /** Telemetry events and the player-attribution question, for the game. */
    val telemetryApi: TelemetryApi = checkNotNull(platform.getAgentRegistry().get(TelemetryApi::class.java))

    /** Crash reporting, installed when the platform was created. */
    val crashReportingApi: CrashReportingApi = checkNotNull(platform.getAgentRegistry().get(CrashReportingApi::class.java))

    /** Achievements: unlock (kept until the server has it), list, and the achievements panel. */
    val achievementService: AchievementService = checkNotNull(platform.getAgentRegistry().get(AchievementService::class.java))

    /** Stats the game submits; they wait in a local queue until the server has them. */
    val statsApi: StatsApi = checkNotNull(platform.getAgentRegistry().get(StatsApi::class.java))

    /** Leaderboards: info, top entries, entries around the player, pages either way. */
    val leaderboardsApi: LeaderboardsApi = checkNotNull(platform.getAgentRegistry().get(LeaderboardsApi::class.java))

    /** Cloud save: the player's slots on the server, with a local table when it cannot be reached. */
    val playerBlobsApi: PlayerBlobsApi = checkNotNull(platform.getAgentRegistry().get(PlayerBlobsApi::class.java))

    /** Where the push service, the notification click and dismiss report each notification event. */
    val notificationsApi: NotificationsApi = checkNotNull(platform.getAgentRegistry().get(NotificationsApi::class.java))

    /** The player's access (signed in, profile chosen) and its events, for the game. */
    val accessApi: PlayerAccessManager = checkNotNull(platform.getAgentRegistry().get(PlayerAccessManager::class.java))

    /** The players' profiles and the preferred language, for the game. */
    val profilesApi: ProfilesApi = checkNotNull(platform.getAgentRegistry().get(ProfilesApi::class.java))

    /** Friends, presence and the social panels, for the game. */
    val socialService: SocialService = checkNotNull(platform.getAgentRegistry().get(SocialService::class.java))

    companion object {
        @Volatile
        private var instance: NetflixGames? = null

        /**
         * The entry point for the game. Throws IllegalStateException when the SDK initializer has
         * not run, as when the host app's manifest lost the SDK's startup provider.
         */
        @JvmStatic
        fun getInstance(): NetflixGames {
            checkNotNull(ApplicationContextHolder.getContext()) {
                "The SDK is not initialized: NetflixSdkInitializer has not run"
            }
            return getInstanceInternal()
        }

        /** Creates the entry point once; used by the SDK's own initializer, after it stored the context. */
        @JvmStatic
        fun getInstanceInternal(): NetflixGames =
            instance ?: synchronized(this) {
                instance ?: NetflixGames(checkNotNull(ApplicationContextHolder.getContext())).also { instance = it }
            }
    }
}
