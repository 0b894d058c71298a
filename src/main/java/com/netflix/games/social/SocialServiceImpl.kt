/*
 * Implements the social service over a user agent, a social support object and a metrics reporter,
 * in its own IO coroutine scope. Each public operation takes a start time and a request id and
 * reports its start. It then rejects with -3 when no player or profile is selected, or with -9
 * when the relevant feature flag is off. Otherwise it does the work and reports the finish with
 * the elapsed time. Result-returning operations turn thrown exceptions into error results through
 * failure, then reload the player's stored social entries before returning.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.internal.Timing
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.SdkLogger
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.metrics.DefaultSocialMetricsReporter
import com.netflix.games.social.metrics.SocialMetricsReporter
import com.netflix.games.social.network.PresenceRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.requests.SocialFriendsFetcher
import com.netflix.games.social.requests.SocialProfilesFetcher
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.games.social.ui.models.PlayerModel
import com.netflix.games.telemetry.TelemetryClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.ids.RequestIds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The default coroutine context pairs the IO dispatcher with a SupervisorJob, so one failing child
 * coroutine in this scope does not cancel the others. The default reporter is built from the same
 * telemetry client passed in.
 */
class SocialServiceImpl internal constructor(
    private val context: Context,
    private val userAgent: UserAgent,
    private val support: SocialSupport,
    private val telemetry: TelemetryClient,
    override val logger: SdkLogger,
    override val logTag: String = "nf_socialServiceImpl",
    private val reporter: SocialMetricsReporter = DefaultSocialMetricsReporter(telemetry),
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO +
            SupervisorJob() +
            CoroutineName("SocialServiceImpl")
) : Loggable,
    SocialService,
    CoroutineScope {
    /**
     * Logs the message and turns an exception into an error result: IllegalStateException gives
     * code -2 and any other exception gives -1, both carrying the exception's message, which may
     * be null.
     */
    private fun <T> failure(e: Exception): NetflixResult<T> {
        logError("Failed ${e.message}")
        return when (e) {
            is IllegalStateException -> NetflixResult.withError(-2, e.message)
            else -> NetflixResult.withError(-1, e.message)
        }
    }

    override suspend fun fetchProfiles(): NetflixResult<List<Profile>> {
        // The start time feeds only the finish report; the early rejections below report a
        // duration of 0 instead.
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onFetchProfilesStarted(requestUuid)

        // The guards run before any network work and each reports the finish itself and returns,
        // so refreshEntries is not reached on these paths.
        if (userAgent.currentPlayerId == null) {
            val error = NetflixResult.withError<List<Profile>>(-3, "player not selected")
            reporter.onFetchProfilesFinished(error, 0L, requestUuid)
            return error
        }

        if (!support.isSocialFeatureEnabled()) {
            val error = NetflixResult.withError<List<Profile>>(-9, "feature not supported")
            reporter.onFetchProfilesFinished(error, 0L, requestUuid)
            return error
        }

        val results = try {
            // The fetcher gets its own fresh request id, separate from requestUuid, which only
            // ties the started and finished reports together.
            val service = SocialProfilesFetcher(
                context,
                userAgent,
                support.socialDb() as SocialDatabaseManager,
                support.networkClient(),
                RequestIds.newRequestId(),
                telemetry
            )
            val networkResults = service.fetch()
            // The identity mapper keeps the list of Profile built from each PlayerModel's guid and
            // handle.
            mapProfiles(networkResults) { it }
        } catch (e: Exception) {
            failure<List<Profile>>(e)
        }
        // The finish report and the entry refresh run whether the fetch succeeded or was turned
        // into an error.
        reporter.onFetchProfilesFinished(results, Timing.clock.now() - startTime, requestUuid)
        refreshEntries()
        return results
    }

    override suspend fun resolveGuid(profileGuid: String): NetflixResult<String> {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onResolveGuidStarted(profileGuid, requestUuid)

        // Unlike the fetch methods, this checks the current profile guid rather than the current
        // player id.
        if (userAgent.currentProfileGuid == null) {
            val error = NetflixResult.withError<String>(-3, "player not selected")
            reporter.onResolveGuidFinished(profileGuid, error, 0L, requestUuid, null)
            return error
        }

        if (!support.isSocialFeatureEnabled()) {
            val error = NetflixResult.withError<String>(-9, "feature not supported")
            reporter.onResolveGuidFinished(profileGuid, error, 0L, requestUuid, null)
            return error
        }

        // The cast to SocialSupportImpl is inside the try, so any other SocialSupport
        // implementation throws a ClassCastException that failure turns into code -1.
        val response: NetflixResult<SocialOperationResult> = try {
            (support as SocialSupportImpl).resolveGuid(profileGuid)
        } catch (e: Exception) {
            failure(e)
        }
        // Only the id of the operation result is kept. For example, data with id "abc" and no
        // error becomes a result holding "abc", while an error result keeps its error and has null
        // data.
        val results = NetflixResult<String>(response.data?.id, response.error)
        reporter.onResolveGuidFinished(profileGuid, results, Timing.clock.now() - startTime, requestUuid, null)
        refreshEntries()
        return results
    }

    override suspend fun fetchPlayers(): NetflixResult<List<Profile>> {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onFetchPlayersStarted(requestUuid)

        if (userAgent.currentPlayerId == null) {
            val error = NetflixResult.withError<List<Profile>>(-3, "player not selected")
            reporter.onFetchPlayersFinished(error, 0L, requestUuid)
            return error
        }

        // Friends fetching is gated by the players flag, not the social flag used for profiles and
        // presence.
        if (!support.isPlayersFeatureEnabled()) {
            val error = NetflixResult.withError<List<Profile>>(-9, "feature not supported")
            reporter.onFetchPlayersFinished(error, 0L, requestUuid)
            return error
        }

        val results = try {
            val service = SocialFriendsFetcher(
                context,
                userAgent,
                support.socialDb() as SocialDatabaseManager,
                support.networkClient(),
                RequestIds.newRequestId(),
                telemetry
            )
            val networkResults = service.fetch()
            mapProfiles(networkResults) { it }
        } catch (e: Exception) {
            failure<List<Profile>>(e)
        }
        reporter.onFetchPlayersFinished(results, Timing.clock.now() - startTime, requestUuid)
        refreshEntries()
        return results
    }

    override suspend fun showPlayerPanel(playerId: String) {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onShowPlayerPanelStarted(playerId, requestUuid)

        // Panel methods return nothing, so the outcome goes only to the reporter. That is a
        // success with elapsed time, Error(-3) for no profile, or Error(-9) for a disabled
        // feature.
        if (userAgent.currentProfile != null) {
            if (support.isSocialFeatureEnabled()) {
                userAgent.sdkServices().socialPanels().showSocialPlayerPanel(playerId)
                reporter.onShowPlayerPanelSucceeded(Timing.clock.now() - startTime, requestUuid, null)
            } else {
                reporter.onShowPlayerPanelFailed(0L, requestUuid, null, Error(-9))
            }
        } else {
            reporter.onShowPlayerPanelFailed(0L, requestUuid, null, Error(-3))
        }
    }

    override suspend fun blockPlayer(playerId: String) {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onBlockPlayerStarted(playerId, requestUuid)

        if (userAgent.currentProfile != null) {
            // Blocking shares the players feature flag with fetchPlayers.
            if (support.isPlayersFeatureEnabled()) {
                userAgent.sdkServices().socialPanels().showBlockPlayerPanel(playerId)
                reporter.onBlockPlayerSucceeded(Timing.clock.now() - startTime, requestUuid, null)
            } else {
                reporter.onBlockPlayerFailed(0L, requestUuid, null, Error(-9))
            }
        } else {
            reporter.onBlockPlayerFailed(0L, requestUuid, null, Error(-3))
        }
    }

    override suspend fun reportPlayer(playerId: String) {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onReportPlayerStarted(playerId, requestUuid)

        if (userAgent.currentProfile != null) {
            // Reporting a player has its own report feature flag.
            if (support.isReportFeatureEnabled()) {
                userAgent.sdkServices().socialPanels().showReportPlayerPanel(playerId)
                reporter.onReportPlayerSucceeded(Timing.clock.now() - startTime, requestUuid, null)
            } else {
                reporter.onReportPlayerFailed(0L, requestUuid, null, Error(-9))
            }
        } else {
            reporter.onReportPlayerFailed(0L, requestUuid, null, Error(-3))
        }
    }

    override fun addEventHandler(listener: SocialEventHandler) {
        support.addEventHandler(listener)
    }

    override fun removeEventHandler(listener: SocialEventHandler) {
        support.removeEventHandler(listener)
    }

    /**
     * Success needs both a null error and non-null data. Missing data without an error becomes
     * code -1 with a null message, and an existing error keeps its code and message.
     */
    private fun <T> mapProfiles(response: NetflixResult<List<PlayerModel>>, mapper: (List<Profile>) -> T): NetflixResult<T> {
        val result = response.data
        return if (response.error == null && result != null) {
            NetflixResult.withData(mapper(result.map { Profile(it.guid(), it.handle()) }))
        } else {
            NetflixResult.withError(response.error?.code ?: -1, response.error?.message)
        }
    }

    override suspend fun fetchPresence(guids: List<String>): NetflixResult<Map<String, PresenceInfoResult>> {
        val startTime = Timing.clock.now()
        val requestUuid = RequestIds.newRequestId()

        reporter.onFetchPresenceStarted(guids, requestUuid)

        if (userAgent.currentPlayerId == null) {
            val error = NetflixResult.withError<Map<String, PresenceInfoResult>>(-3, "player not selected")
            reporter.onFetchPresenceFinished(error, 0L, requestUuid)
            return error
        }

        if (!support.isSocialFeatureEnabled()) {
            val error = NetflixResult.withError<Map<String, PresenceInfoResult>>(-9, "feature not supported")
            reporter.onFetchPresenceFinished(error, 0L, requestUuid)
            return error
        }

        val networkResults = try {
            // Presence uses the user agent's network session directly rather than the social
            // support's network client; the request's own result is returned unchanged.
            PresenceRequest(userAgent.networkSession(), guids).presence()
        } catch (e: Exception) {
            failure<Map<String, PresenceInfoResult>>(e)
        }
        reporter.onFetchPresenceFinished(networkResults, Timing.clock.now() - startTime, requestUuid)
        refreshEntries()
        return networkResults
    }

    // Reloads the current player's stored social entries and hands them to the metrics reporter.
    private suspend fun refreshEntries() {
        // Runs on the IO dispatcher because the database read happens here. If either the profile
        // guid or the player id is missing, nothing is loaded or reported.
        withContext(Dispatchers.IO) {
            val profileGuid = userAgent.currentProfileGuid ?: return@withContext
            val playerGuid = userAgent.currentPlayerId ?: return@withContext
            val entries = support.socialDb().getAllEntries(playerGuid)
            reporter.onSocialEntriesLoaded(profileGuid, entries)
            // The same entries go to both the reporter and SocialEntryTracker, tagged with this
            // service's source string.
            SocialEntryTracker.onEntriesLoaded(entries, playerGuid, "socialServiceImpl")
        }
    }

    companion object
}
