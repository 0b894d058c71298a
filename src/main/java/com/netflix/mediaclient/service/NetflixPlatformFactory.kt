/*
 * Builds the platform with the agents the SDK runs (MSL, configuration, device auth, logging, game
 * features, the user agent and the real-time channel) and starts it; NetflixPlatformProvider calls it
 * once per process. It also makes the client context reachable through ServiceRegistry, and
 * registers the components the agents and the game's APIs reach through the registry: the GraphQL
 * client, the achievements store and service, crash reporting (installed here, once), telemetry, stats,
 * leaderboards, cloud save, the notifications stack, social, player access, profiles and the
 * suggested handles (once the platform is up); the headless login
 * commands listen from then on, and the in-game notification agent shows achievement unlocks and
 * social events over the game (once the platform is up). Gameplay time runs while the app is in
 * the foreground, as the visibility tracker sees it.
 */
package com.netflix.mediaclient.service

import DiscoveryRepoProvider
import android.app.Application
import com.netflix.games.cl.ClLogger
import com.netflix.games.config.GamesSettings
import com.netflix.games.core.SdkDependencies
import com.netflix.games.discovery.uiInfra.impl.DiscoveryUiAgentImpl
import com.netflix.games.messaging.client.NotificationCallback
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.messaging.notifications.NotificationsModule
import com.netflix.games.performance.crashreporting.CrashReportingModule
import com.netflix.games.performance.telemetry.ClEventSender
import com.netflix.games.performance.telemetry.NoAttribution
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import com.netflix.games.internal.headless.LoginCommands
import com.netflix.games.metrics.CompositeMetrics
import com.netflix.games.network.ConnectivityMonitor
import com.netflix.games.player.profiles.CompositeMetricsCollector
import com.netflix.games.player.profiles.ProfileStore
import com.netflix.games.player.profiles.ProfilesClient
import com.netflix.games.player.access.PlayerAccessManagerImpl
import com.netflix.games.progression.achievements.AchievementServiceImpl
import com.netflix.games.progression.achievements.analytics.AchievementAnalyticsImpl
import com.netflix.games.progression.achievements.db.AchievementDbManager
import com.netflix.games.progression.leaderboards.LeaderboardsFactory
import com.netflix.games.progression.stats.reporting.StatsReporterImpl
import com.netflix.games.runtime.SdkRuntime
import com.netflix.games.social.SocialServiceImpl
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.games.social.ui.agent.SocialUserListener
import com.netflix.mediaclient.service.connectivity.status.connectionStatus
import com.netflix.mediaclient.android.app.AppStateProvider
import com.netflix.mediaclient.android.app.AppVisibilityTracker
import com.netflix.mediaclient.service.config.ConfigProvider
import com.netflix.mediaclient.service.config.ConfigurationAgentImpl
import com.netflix.mediaclient.service.config.GameAgent
import com.netflix.mediaclient.service.config.GameAgentImpl
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgentImpl
import com.netflix.mediaclient.service.logging.ClientLoggingAgent
import com.netflix.mediaclient.service.msl.MslAgentImpl
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.nrts.agent.NrtsConfig
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.StringStore
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.cloudsave.PlayerBlobsApiImpl
import com.netflix.nfgsdk.internal.gameplay.GameplayTracker
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgentImpl
import com.netflix.nfgsdk.internal.sdknotification.agent.SdkNotificationAgentImpl
import com.netflix.nfgsdk.internal.session.PlayerHandleStore
import com.netflix.nfgsdk.internal.session.SessionManager
import com.netflix.nfgsdk.internal.storage.SharedNgpStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NetflixPlatformFactory {
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        ServiceRegistry.setClientContext(clientContext)
        val loggingAgent = ClientLoggingAgent(clientContext, clLogger)
        return NetflixPlatformImpl(clientContext, createAgents(clientContext, clLogger, loggingAgent)).also {
            val registry = it.getAgentManager()
            val client = GraphQLClientImpl.create(clientContext.getContext())
            val apiScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            registry.register(client)
            registry.register(SharedNgpStore(clientContext.getContext()))
            registry.register(AchievementDbManager(clientContext.getContext()))
            registry.register(CrashReportingModule.createCrashReporting(clLogger, object : ConfigProvider {}, PlatformAgent { loggingAgent }))
            val telemetry = TelemetryClientImpl(NoAttribution, NoAttribution, ClEventSender(clLogger), NoAttribution, object : com.netflix.games.logging.Logger {})
            registry.register(telemetry)
            registry.register(AchievementServiceImpl(it,
                ConnectivityMonitor { ConnectivityUtils.isConnected(clientContext.getContext()) },
                object : com.netflix.games.logging.Logger {},
                analytics = AchievementAnalyticsImpl(clLogger)))
            registry.register(StatsReporterImpl(clientContext.getContext(), it, apiScope))
            registry.register(LeaderboardsFactory.create(client, SdkDependencies(apiScope)))
            registry.register(trackVisibility(clientContext))
            registry.register(PlayerBlobsApiImpl(clientContext.getContext(), registry, SdkRuntime(GamesSettings(), clLogger, null)))
            registry.register(createNotifications(clientContext, clLogger, it))
            val userAgent = checkNotNull(registry.get(UserAgent::class.java))
            val socialSupport = SocialSupportImpl(clientContext.getContext(), userAgent, SocialFeatureFlags.allEnabled())
            registry.register(socialSupport)
            // Social events pushed over the real-time channel reach the social store and the game.
            socialSupport.listenTo(checkNotNull(registry.get(NrtsAgent::class.java)))
            // The social UI agent follows connectivity and re-prepares on profile changes.
            socialSupport.listenTo(connectionStatus(clientContext.getContext()))
            userAgent.addListener(SocialUserListener(socialSupport))
            registry.register(PlayerAccessManagerImpl(registry))
            registry.register(CompositeMetricsCollector(ProfileStore(userAgent),
                ProfilesClient(userAgent, StringStore(clientContext.getContext())), CompositeMetrics()))
            val autoHandleAgent = AutoHandleAgentImpl(clientContext.getContext())
            registry.register(autoHandleAgent)
            val notificationAgent = SdkNotificationAgentImpl(clientContext.getContext())
            registry.register(notificationAgent)
            LoginCommands.register(clientContext.getContext())
            // The kids welcome screen reads its game art through the discovery UI agent.
            registry.register(DiscoveryUiAgentImpl(userAgent, checkNotNull(registry.get(GameAgent::class.java)), DiscoveryRepoProvider.provideRepo()))
            registry.register(SocialServiceImpl(clientContext.getContext(), userAgent, socialSupport, telemetry, object : com.netflix.games.logging.Logger {}))
            it.initialize()
            apiScope.launch {
                it.awaitInitialization()
                autoHandleAgent.register(userAgent, PlayerHandleStore(checkNotNull(registry.get(SessionManager::class.java))))
                // On the main thread: by then the provider holds this platform, which the agent reads.
                withContext(Dispatchers.Main) {
                    notificationAgent.register(userAgent, clientContext.getSdkUiApi().getGamesMenuButtonInfoProvider(),
                        socialSupport.isSocialFeatureEnabled())
                }
            }
        }
    }

    private fun createNotifications(clientContext: PlatformClientContext, clLogger: ClLogger, platform: NetflixPlatform): NotificationsApi {
        val gamesLogger = object : com.netflix.games.logging.Logger {}
        val messenger = NotificationsModule.createMessenger(clientContext.getContext(), clLogger, gamesLogger)
        return NotificationsModule.create(
            clientContext.getContext(), gamesLogger, NotificationsModule.createNotificationChannel(messenger, gamesLogger),
            messenger, NotificationCallback { _, _ -> }, platform
        )
    }

    private fun trackVisibility(clientContext: PlatformClientContext): AppVisibilityTracker {
        val visibility = AppVisibilityTracker(clientContext)
        (clientContext.getContext() as Application).registerActivityLifecycleCallbacks(visibility)
        val gameplay = GameplayTracker(clientContext.getContext())
        visibility.addAppStateListener(object : AppStateProvider.AppStateListener {
            override fun onAppForeground(provider: AppStateProvider) = gameplay.startGameplay()

            override fun onAppBackground(provider: AppStateProvider) = gameplay.stopGameplay()
        })
        return visibility
    }

    /** The agents each part of the SDK adds; each gets the context, its capabilities and the logger. */
    private fun createAgents(clientContext: PlatformClientContext, clLogger: ClLogger, loggingAgent: ClientLoggingAgent): List<BaseAgent> =
        listOf(
            MslAgentImpl(clientContext, listOf(), clLogger),
            ConfigurationAgentImpl(clientContext, listOf(), clLogger),
            GameAgentImpl(clientContext, listOf(), clLogger),
            DeviceAuthAgentImpl(clientContext, listOf(), clLogger),
            loggingAgent,
            GameFeaturesAgent(clientContext, clLogger),
            UserAgentImpl(clientContext, listOf(), clLogger),
            NrtsAgent(clientContext, listOf(), NrtsConfig(), clLogger),
        )
}
