/*
 * Converts between stored Stat rows, StatRecord values and StatItem logging entries, and wraps
 * submit outcomes in tagged results. Conversions that create rows draw a fresh UUID id and the
 * current time from TimeProvider. isActive uses the same clock against a fixed six-hour window
 * counted from a stat's version.
 */
package com.netflix.games.progression.stats

import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.TaggedResult
import com.netflix.games.internal.TimeProvider
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class StatConversions {

    companion object Helper {

        // How long a versioned stat stays active
        private val windowMillis = TimeUnit.HOURS.toMillis(6)

        fun window() = windowMillis

        private fun buildResult(
            errorCode: Int?,
            stat: StatRecord,
            areRanked: AggregatedStat?,
            requestId: String?,
        ): TaggedResult<SubmitStatRecordResult> = if (errorCode != null) {
            TaggedResult(NetflixResult.withError(errorCode), requestId)
        } else {
            TaggedResult(NetflixResult.withData(SubmitStatRecordResult(stat, areRanked)), requestId)
        }

        /**
         * Applies one error code and request id to every stat, and never passes an aggregated
         * stat; an empty list gives an empty result list.
         */
        fun buildResults(
            errorCode: Int?,
            stats: List<Stat>,
            requestId: String?,
        ) = stats.map { buildResult(errorCode, it.toRecord(), null, requestId) }

        fun Stat.toRecord() = StatRecord(name, value.toInt())

        fun newId(): String = UUID.randomUUID().toString()

        fun Stat.toStatItem() = StatItem(name, id, value.toInt().toString())

        fun StatRecord.toStat(player: String) =
            Stat(newId(), player, name, value.toLong(), currentTime())

        fun currentTime(): Long = TimeProvider.now()

        // A stat without a version never expires
        fun Stat.isActive(): Boolean {
            // The version is read as a millisecond time: version 1000 stays active while now is
            // below 1000 + 21,600,000 = 21,601,000.
            return version == 0L || currentTime() < version + window()
        }
    }
}
