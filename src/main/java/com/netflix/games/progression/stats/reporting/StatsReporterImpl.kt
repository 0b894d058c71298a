/*
 * Sends the stats queued in stats_table to the server. A stat is stored first, for its profile,
 * and the profile's queue then goes out oldest first, BATCH stats per SubmitStatValuesAsInts
 * request. Stats the server answered leave the queue; when a request fails they stay, with one
 * more attempt counted, and go out with the next send. A stat still unsent six hours after its
 * first attempt (StatConversions.isActive) is dropped. As the game's StatsApi it takes
 * StatRecords for the signed-in profile and gives one TaggedResult per stat sent. The
 * StatsReporter events, values and errors are only logged.
 */
package com.netflix.games.progression.stats.reporting

import android.content.Context
import androidx.room.Room
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.TaggedResult
import com.netflix.games.progression.stats.StatConversions.Helper.buildResults
import com.netflix.games.progression.stats.StatConversions.Helper.currentTime
import com.netflix.games.progression.stats.StatConversions.Helper.isActive
import com.netflix.games.progression.stats.StatConversions.Helper.toStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDao
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatValuesAsIntsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentProfileGetError
import com.netflix.nfgsdk.internal.graphql.impl.requestId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class StatsReporterImpl(
    private val platform: NetflixPlatform,
    private val dao: StatsDao,
    private val scope: CoroutineScope,
) : StatsReporter, StatsApi {

    constructor(context: Context, platform: NetflixPlatform, scope: CoroutineScope) : this(
        platform, Room.databaseBuilder(context, StatsDatabase::class.java, DB_NAME).build().getStatsDao(), scope)

    private val sendLock = Mutex()

    override fun submitStats(records: List<StatRecord>, callback: StatsApi.StatsCallback) {
        scope.launch { callback.onResult(submit(records)) }
    }

    /** Queues the records for the signed-in profile, then sends its queue. */
    suspend fun submit(records: List<StatRecord>): List<TaggedResult<SubmitStatRecordResult>> {
        platform.awaitInitialization()
        val profile = platform.getAgentRegistry().get(UserAgent::class.java)?.currentProfileGuid
            ?: return records.map { TaggedResult(NetflixResult.withError(NO_PLAYER), null) }
        return withContext(Dispatchers.IO) {
            records.forEach { dao.insert(it.toStat(profile)) }
            sendLock.withLock { sendQueue(profile) }
        }
    }

    private suspend fun sendQueue(profile: String): List<TaggedResult<SubmitStatRecordResult>> {
        val results = mutableListOf<TaggedResult<SubmitStatRecordResult>>()
        while (true) {
            val (active, expired) = dao.getStats(profile, BATCH).partition { it.isActive() }
            if (expired.isNotEmpty()) dao.deleteStats(expired.map { it.id })
            if (active.isEmpty()) {
                if (expired.isEmpty()) return results else continue
            }
            val response = try {
                platform.getAgentRegistry().get(GraphQLClient::class.java)?.mutate(
                    SubmitStatValuesAsIntsMutation(active.map { CurrentProfileGetError(it.name, it.value.toInt(), it.id) }))
            } catch (e: ApolloException) {
                Log.w(TAG, "stats not sent: ${e.message}")
                null
            }
            val data = response?.data
            if (data == null || response.hasErrors()) {
                dao.markSyncAttempt(active.map { it.id }, currentTime())
                return results + buildResults(if (response == null) NETWORK_ERROR else SERVER_ERROR, active, response?.requestId())
            }
            dao.deleteStats(active.map { it.id })
            active.zip(data.outcomes) { stat, outcome ->
                results += buildResults(if (outcome.isSuccess) null else UNKNOWN_STAT, listOf(stat), response.requestId())
            }
        }
    }

    private fun queue(stats: List<Stat>, send: Boolean) {
        scope.launch(Dispatchers.IO) {
            stats.forEach { dao.insert(it) }
            if (send) stats.map { it.owner }.distinct().forEach { sendLock.withLock { sendQueue(it) } }
        }
    }

    override fun reportStats(listStats: List<Stat>) = queue(listStats, true)

    override fun recordStat(stat: Stat, customizationId: Int, skipSend: Boolean, from: String) = queue(listOf(stat), !skipSend)

    override fun updateStat(stat: Stat, forceNow: Boolean) = queue(listOf(stat), forceNow)

    override fun recordEvent(eventName: String, state: Int, type: String, valuesMap: String) {
        Log.d(TAG, "event $eventName ($state, $type): $valuesMap")
    }

    override fun updateValue(key: String, value: String) {
        Log.d(TAG, "value $key = $value")
    }

    override fun reportError(severity: Int, throwable: Throwable, s: String) {
        Log.e(TAG, "error (severity $severity): $s", throwable)
    }

    companion object {
        private const val TAG = "nf_stats"
        private const val DB_NAME = "stats_db"
        private const val BATCH = 20

        /** Error codes in the results: no signed-in profile, a failed request, an error answer, a stat the server does not define. */
        const val NO_PLAYER = -3
        const val NETWORK_ERROR = -7
        const val SERVER_ERROR = -1
        const val UNKNOWN_STAT = -2
    }
}
