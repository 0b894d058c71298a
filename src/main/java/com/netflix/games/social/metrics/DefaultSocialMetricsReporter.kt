/*
 * The social service's reporter: logs each call's start and finish (outcome, error code, elapsed
 * time) under the request id.
 */
package com.netflix.games.social.metrics

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.telemetry.TelemetryClient
import com.netflix.mediaclient.Log

/**
 * Turns each metrics callback into one debug log line under TAG. A start line names the call,
 * optionally its subject, and the request id in brackets. A finish line gives success or the error
 * code and the elapsed milliseconds. Started callbacks go to started(), and the Finished,
 * Succeeded and Failed callbacks all go to finished(), so a start and its finish can be matched by
 * the bracketed request id. The source argument does not appear in any line.
 */
class DefaultSocialMetricsReporter(private val telemetry: TelemetryClient) : SocialMetricsReporter {
    /**
     * subject is printed through string interpolation, so a guid list shows as [a, b]. When
     * subject is null the slot is empty: started("fetchProfiles", "r1") logs "fetchProfiles
     * started  [r1]" with two spaces.
     */
    private fun started(call: String, requestId: String, subject: Any? = null) {
        Log.d(TAG, "$call started ${subject ?: ""} [$requestId]")
    }

    /**
     * A null error means success: finished("blockPlayer", "r2", 120, null) logs "blockPlayer
     * succeeded in 120 ms [r2]", and an error with code -7 logs "blockPlayer failed -7 in 120 ms
     * [r2]".
     */
    private fun finished(call: String, requestId: String, elapsedMs: Long, error: Error?) {
        Log.d(TAG, "$call ${if (error == null) "succeeded" else "failed ${error.code}"} in $elapsedMs ms [$requestId]")
    }

    override fun onFetchProfilesStarted(requestId: String) = started("fetchProfiles", requestId)
    /**
     * The Finished callbacks take the error from result.error, so the line says succeeded exactly
     * when the result carries no error.
     */
    override fun onFetchProfilesFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String) =
        finished("fetchProfiles", requestId, elapsedMs, result.error)
    override fun onFetchPlayersStarted(requestId: String) = started("fetchPlayers", requestId)
    override fun onFetchPlayersFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String) =
        finished("fetchPlayers", requestId, elapsedMs, result.error)
    override fun onFetchPresenceStarted(guids: List<String>, requestId: String) = started("fetchPresence", requestId, guids)
    override fun onFetchPresenceFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String) =
        finished("fetchPresence", requestId, elapsedMs, result.error)
    override fun onResolveGuidStarted(profileGuid: String, requestId: String) = started("resolveGuid", requestId, profileGuid)
    override fun onResolveGuidFinished(profileGuid: String, result: NetflixResult<*>, elapsedMs: Long, requestId: String, source: String?) =
        finished("resolveGuid", requestId, elapsedMs, result.error)
    override fun onShowPlayerPanelStarted(playerId: String, requestId: String) = started("showPlayerPanel", requestId, playerId)
    /**
     * The Succeeded and Failed pairs share finished(); Succeeded passes a null error, so both
     * produce the same line shape.
     */
    override fun onShowPlayerPanelSucceeded(elapsedMs: Long, requestId: String, source: String?) =
        finished("showPlayerPanel", requestId, elapsedMs, null)
    override fun onShowPlayerPanelFailed(elapsedMs: Long, requestId: String, source: String?, error: Error) =
        finished("showPlayerPanel", requestId, elapsedMs, error)
    override fun onBlockPlayerStarted(playerId: String, requestId: String) = started("blockPlayer", requestId, playerId)
    override fun onBlockPlayerSucceeded(elapsedMs: Long, requestId: String, source: String?) =
        finished("blockPlayer", requestId, elapsedMs, null)
    override fun onBlockPlayerFailed(elapsedMs: Long, requestId: String, source: String?, error: Error) =
        finished("blockPlayer", requestId, elapsedMs, error)
    override fun onReportPlayerStarted(playerId: String, requestId: String) = started("reportPlayer", requestId, playerId)
    override fun onReportPlayerSucceeded(elapsedMs: Long, requestId: String, source: String?) =
        finished("reportPlayer", requestId, elapsedMs, null)
    override fun onReportPlayerFailed(elapsedMs: Long, requestId: String, source: String?, error: Error) =
        finished("reportPlayer", requestId, elapsedMs, error)
    /**
     * Only the number of entries is logged, not their contents, labelled with the profile guid.
     */
    override fun onSocialEntriesLoaded(profileGuid: String, entries: List<SocialPlayerEntry>) {
        Log.d(TAG, "social entries for $profileGuid: ${entries.size}")
    }

    private companion object {
        /**
         * The one tag for every line of this reporter, so its output can be filtered together.
         */
        const val TAG = "nf_socialMetrics"
    }
}
