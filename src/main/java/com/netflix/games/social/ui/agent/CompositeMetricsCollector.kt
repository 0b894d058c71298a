/*
 * Refreshes social data whenever the app returns to the foreground, and forwards NRTS agent
 * messages for a user. observeForeground launches a coroutine in scope that reads the foreground
 * tracker's flow through DiffFlow. DiffFlow wraps the downstream collector in FilterTrue, so only
 * true values reach ForegroundCollector. ForegroundCollector calls refreshIntent and then stamps
 * foregroundTime. refreshIntent builds a new SocialDataLoader on every call and returns null when
 * socialData is null. observeForUser switches to a fresh flow each time the id changes.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.data.SocialDataLoader
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.CompositeMetrics
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.foregroundFlow
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.nrts.agent.NrtsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Builds and composes social data and refreshes it when the app comes to the foreground.
 */
class CompositeMetricsCollector(
    private val database: SocialDatabaseManager,
    private val socialData: UserAgent?,
    private val graphQLClient: GraphQLClient,
    private val scope: CoroutineScope,
) {
    /**
     * Stays null until the first foreground refresh finishes; only onForegroundRefreshed sets it.
     */
    private var foregroundTime: Long? = null

    /**
     * Each call builds a new SocialOperationRequest for the given player id and returns its
     * result.
     */
    internal val rejectInviteRemote: suspend (GraphQLClient, String) -> NetflixResult<SocialOperationResult> =
        { client, playerId -> SocialOperationRequest(client, playerId).execute() }

    internal val rejectInviteLocal: suspend (SocialDatabaseManager, SocialPlayerEntry) -> Unit =
        { db, entry -> db.rejectPlayerInvite(entry) }

    /**
     * Refreshes social data every time the app comes to the foreground.
     */
    fun observeForeground() {
        scope.launch {
            // The platform property, its agent manager and its foreground tracker must all be
            // present, or the !! below throws inside the launched coroutine.
            val tracker = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgentManager()
                ?.getForegroundTracker()
            // Events are handled one at a time, so each refresh finishes before the next
            // foreground event is read.
            DiffFlow(foregroundFlow(tracker!!)).collect(ForegroundCollector())
        }
    }

    /**
     * Collects the messages of the NRTS agent for the given user.
     */
    fun collectSystemMetrics(userAgent: UserAgent) {
        scope.launch {
            // The agent registered as "NrtsAgent" must be an NrtsAgent; a null lookup also fails
            // the cast.
            val agent = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgentManager()
                ?.getAgent("NrtsAgent")
            (agent as NrtsAgent).getMessages()
                .collect(SystemMetricsFlowCollector(this@CompositeMetricsCollector, userAgent))
        }
    }

    /**
     * Reloads the composite social data.
     * @param reason what triggered the refresh
     */
    suspend fun refreshIntent(reason: String): NetflixResult<CompositeMetrics>? {
        // The loader takes socialData from the field, not from the lambda's argument.
        val getCompositeMetrics: suspend (UserAgent) -> NetflixResult<CompositeMetrics> = {
            SocialDataLoader(database, socialData, graphQLClient, scope).load(reason)
        }
        // With no socialData, nothing is loaded and null is returned.
        return socialData?.let { getCompositeMetrics(it) }
    }

    /**
     * Switches to the flow built by [block] for every id; a null id yields an empty flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun <T> observeForUser(ids: Flow<String?>, block: (UserAgent) -> Flow<T>): Flow<T> =
        ids.flatMapLatest { id ->
            if (id == null) {
                // An empty flow completes at once. With ids "a", null, "b", the flow built for "a"
                // is cancelled at null, nothing is emitted, and a new flow is built at "b".
                emptyFlow()
            } else {
                // block always receives the same socialData whatever the id, so a non-null id
                // needs socialData set.
                block(socialData!!)
            }
        }

    private fun onForegroundRefreshed() {
        foregroundTime = System.currentTimeMillis()
    }

    /**
     * Filters foreground flow to only emit true events
     */
    private class FilterTrue(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // False values are dropped, so the sequence true, false, true triggers two refreshes.
            if (value) collector.emit(value)
        }
    }

    /**
     * Custom flow that applies filtering logic to foreground events
     */
    private class DiffFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // A new FilterTrue is made for each collect call, so every collector gets its own
            // filter.
            source.collect(FilterTrue(collector))
        }
    }

    /**
     * Collector that responds to foreground events with a social data refresh
     */
    private inner class ForegroundCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            Log.debug(
                "nf_socialUiAgentImpl",
                "App is in foreground - refresh social"
            )
            refreshIntent("appForeground")
            // The refresh result is discarded, and the time is recorded even when refreshIntent
            // returned null.
            onForegroundRefreshed()
        }
    }
}
