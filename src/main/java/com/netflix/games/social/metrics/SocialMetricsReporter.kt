/*
 * Where the social service reports each call: its start (with a request id) and its finish (the
 * result or error and the elapsed time), plus the player's social entries after each call.
 */
package com.netflix.games.social.metrics

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry

/**
 * Callbacks the social service's calls report to. Each call has a Started callback that takes a
 * requestId. It then has either one Finished callback carrying the whole NetflixResult and
 * elapsedMs, or, for player panel, block and report, a Succeeded callback or a Failed callback
 * carrying only the Error. Each finish callback takes the same requestId argument as its start,
 * which is what lets an implementation pair them.
 */
interface SocialMetricsReporter {
    fun onFetchProfilesStarted(requestId: String)
    fun onFetchProfilesFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String)
    fun onFetchPlayersStarted(requestId: String)
    fun onFetchPlayersFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String)
    fun onFetchPresenceStarted(guids: List<String>, requestId: String)
    fun onFetchPresenceFinished(result: NetflixResult<*>, elapsedMs: Long, requestId: String)
    fun onResolveGuidStarted(profileGuid: String, requestId: String)
    /**
     * Among the finish callbacks, only resolveGuid's repeats its subject (profileGuid). The
     * resolve, panel, block and report finishes also take a nullable source.
     */
    fun onResolveGuidFinished(profileGuid: String, result: NetflixResult<*>, elapsedMs: Long, requestId: String, source: String?)
    fun onShowPlayerPanelStarted(playerId: String, requestId: String)
    fun onShowPlayerPanelSucceeded(elapsedMs: Long, requestId: String, source: String?)
    fun onShowPlayerPanelFailed(elapsedMs: Long, requestId: String, source: String?, error: Error)
    fun onBlockPlayerStarted(playerId: String, requestId: String)
    fun onBlockPlayerSucceeded(elapsedMs: Long, requestId: String, source: String?)
    fun onBlockPlayerFailed(elapsedMs: Long, requestId: String, source: String?, error: Error)
    fun onReportPlayerStarted(playerId: String, requestId: String)
    fun onReportPlayerSucceeded(elapsedMs: Long, requestId: String, source: String?)
    fun onReportPlayerFailed(elapsedMs: Long, requestId: String, source: String?, error: Error)
    /**
     * Receives a profile's whole entry list; the default reporter logs only its size.
     */
    fun onSocialEntriesLoaded(profileGuid: String, entries: List<SocialPlayerEntry>)
}
