/*
 * Runs achievement unlock, fetch and panel-display requests for the current profile, and brackets
 * each request with analytics start and end events. Each public suspend method first awaits
 * platform initialization. It then resolves the user agent, repository and remote source from the
 * platform's agent registry and keeps each non-null result in a cache. If initialization reported
 * an error or any of the three pieces is missing, the request ends with
 * ERROR_PLATFORM_NOT_INITIALIZED and no task runs. Otherwise the work goes to an unlock or fetch
 * task, and the outcome is logged together with repository metadata.
 */
package com.netflix.games.progression.achievements

import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.network.ConnectivityMonitor
import com.netflix.games.progression.achievements.analytics.AchievementAnalytics
import com.netflix.games.progression.achievements.analytics.AchievementAnalyticsImpl
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.remote.AchievementRemoteSource
import com.netflix.games.progression.achievements.task.FetchAchievementsTask
import com.netflix.games.progression.achievements.task.UnlockAchievementTask
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsSource
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Achievements service backed by the platform's user agent and game features agent.
 */
internal class AchievementServiceImpl internal constructor(private val platform: NetflixPlatform,
                                private val connectivity: ConnectivityMonitor,
                                override val logger: Logger,
                                coroutineContextValue: CoroutineContext = Dispatchers.IO,
                                override val logTag: String = "nf_achievementServiceImpl",
                                private val analytics: AchievementAnalytics = AchievementAnalyticsImpl()) : Loggable, AchievementService, CoroutineScope
{
    // Defaults to Dispatchers.IO, so coroutines launched in this scope use the IO pool unless the
    // caller passes another context.
    override val coroutineContext = coroutineContextValue

    // These caches are filled by userAgent(), repository() and remoteSource(). A null lookup
    // result is stored as null, so the elvis falls through and the next call queries the registry
    // again.
    private var cachedUserAgent: UserAgent? = null
    private var cachedRepository: AchievementRepository? = null
    private var cachedRemoteSource: AchievementRemoteSource? = null

    // The start event is logged before initialization is awaited, so even the early failure path
    // produces a matching start and end pair.
    override suspend fun unlockAchievement(achId: String): UnlockResult {
        val sessionId = AchievementSessionId.generate()
        analytics.logUnlockStart(sessionId, achId)
        val profileStatus = this.platform.awaitInitialization()
        val agent = userAgent()
        val metadataProvider = repository()
        val remote = remoteSource()

        if (profileStatus.isError() || agent == null || metadataProvider == null || remote == null) {
            val error = AchievementStatusCode.ERROR_PLATFORM_NOT_INITIALIZED
            // On the failure path the diff is reported as 0, and connectivity is sampled at this
            // moment.
            analytics.logUnlockEnd(sessionId, null, error, achId, 0, !connectivity.isConnected())
            return UnlockResult.Failure(error, UnlockAchievementTask.placeholderFor(achId), null)
        }

        // The guid may be null; reportUnlock then skips the entry lookup and reports a diff of 0.
        val profileGuid = agent.currentProfileGuid
        val family = UnlockAchievementTask(profileGuid, metadataProvider, remote, connectivity)

        val result = family.execute(achId, sessionId)
        // Connectivity is sampled only after execute returns, so the offline flag reflects the
        // state at the end of the unlock.
        reportUnlock(sessionId, result.message, achId, profileGuid, metadataProvider, result.status,
            !connectivity.isConnected())
        return result
    }

    override suspend fun fetchAchievements(): FetchResult {
        val sessionId = AchievementSessionId.generate()
        // Unlike unlock, the offline flag here is sampled once, before the fetch, and that one
        // value is used for both the failure and the success end events.
        val isOffline = !connectivity.isConnected()
        analytics.logFetchStart(sessionId)
        val profileStatus = this.platform.awaitInitialization()
        val agent = userAgent()
        val metadataProvider = repository()
        val remote = remoteSource()

        if (profileStatus.isError() || agent == null || metadataProvider == null || remote == null) {
            analytics.logFetchEnd(sessionId, null, AchievementStatusCode.ERROR_PLATFORM_NOT_INITIALIZED, emptyList(), isOffline)
            return FetchResult.Failure(AchievementStatusCode.ERROR_PLATFORM_NOT_INITIALIZED, null)
        }

        // The repository is passed in its AchievementsSource role. The same object is also used
        // below for metadata.
        val family = FetchAchievementsTask(
            metadataProvider as AchievementsSource,
            remote,
            agent.currentProfileGuid,
            connectivity
        )

        val next = family.execute(sessionId)
        // This list is null when the result carries no achievements, and getMetadata receives that
        // null unchanged.
        val goalsToGrant = next.achievements?.map { it.name }
        val metadata = metadataProvider.metadata(agent.currentProfileGuid, goalsToGrant)
        analytics.logFetchEnd(sessionId, next.message, next.status, next.achievements, isOffline, metadata)
        return next
    }

    override suspend fun showAchievementsPanel() {
        val sessionId = AchievementSessionId.generate()
        analytics.logShowPanelStart(sessionId)
        val profileStatus = this.platform.awaitInitialization()
        val agent = userAgent()
        val metadataProvider = repository()
        val remote = remoteSource()

        // Checks run in order, so a missing platform piece outranks a missing profile. For
        // example, if everything resolves but the guid is null, the status is
        // ERROR_USER_PROFILE_NOT_SELECTED.
        val error = if (profileStatus.isError() || agent == null || metadataProvider == null || remote == null) {
            AchievementStatusCode.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (agent.currentProfileGuid == null) {
            AchievementStatusCode.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            AchievementStatusCode.OK
        }

        // The end event is logged before any UI call, so it records only the status check and not
        // whether the panel flow actually ran.
        this.analytics.logShowPanelEnd(sessionId, error, !connectivity.isConnected())
        if (error != AchievementStatusCode.OK) {
            return
        }

        // If the client context or its SDK UI API is null, the method returns silently, even
        // though an OK end event was already logged.
        val sdkUiApi = agent?.getPlatformClientContext()?.getSdkUiApi() ?: return
        sdkUiApi.completeShowAchievementsPanelFlow()
    }

    private suspend fun reportUnlock(
        sessionId: String, message: String?,
        achId: String, profileGuid: String?,
        repository: AchievementRepository,
        error: AchievementStatusCode, isOffline: Boolean) {
        // The diff is read before metadata is fetched, and both are attached to the unlock end
        // event.
        val latestDiff = consumeLatestDiff(achId, profileGuid, repository)
        val metadata = repository.metadata(profileGuid, listOf(achId))
        analytics.logUnlockEnd(sessionId, message, error, achId, latestDiff, isOffline, metadata)
        // The unlock notification is only reported for successful unlocks made while connected
        if (error == AchievementStatusCode.OK && !isOffline) {
            analytics.logNotificationShown(sessionId, NotificationSource.sdk, listOf(achId), metadata)
        }
    }

    // Returns the latest diff of the first unlocked entry matching achId (1 while the server has
    // accepted it and the user has not been shown it yet), or 0 when there is no profile or no entry.
    private suspend fun consumeLatestDiff(achId: String, profileGuid: String?,
                   repository: AchievementRepository): Int {
        if (profileGuid == null) {
            return 0
        }
        val gameAchievements = repository.unlockedFor(profileGuid, listOf(achId))
        return gameAchievements.firstOrNull()?.let { if (it.state == AchievementStates.UNLOCKED_NOTIFY_USER) 1 else 0 } ?: 0
    }

    // The registry is queried only while the cache is null. The safe cast yields null if the agent
    // registered as "UserAgent" is some other type.
    private fun userAgent(): UserAgent? {
        return cachedUserAgent
            ?: (this.platform.getAgentRegistry().getAgent("UserAgent") as? UserAgent)
                .also { cachedUserAgent = it }
    }

    // The repository and the remote source each come from a separate GameFeaturesAgent snapshot
    // lookup, so each cache keeps whatever snapshot was current at its own first successful
    // lookup.
    private fun repository(): AchievementRepository? {
        return this.cachedRepository
            ?: (this.platform.getAgentRegistry().getAgent("GameFeaturesAgent") as? GameFeaturesAgent)
                ?.getSnapshot()?.getRepository()
                .also { cachedRepository = it }
    }

    private fun remoteSource(): AchievementRemoteSource? {
        return this.cachedRemoteSource
            ?: (this.platform.getAgentRegistry().getAgent("GameFeaturesAgent") as? GameFeaturesAgent)
                ?.getSnapshot()?.getRemoteSource()
                .also { this.cachedRemoteSource = it }
    }

    companion object
}
