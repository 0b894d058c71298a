/*
 * The stats the game submits for the signed-in player: each StatRecord is queued and sent, and the
 * callback hears one TaggedResult per stat that went out (error codes in StatsReporterImpl).
 */
package com.netflix.games.progression.stats

import com.netflix.games.TaggedResult

interface StatsApi {
    fun submitStats(records: List<StatRecord>, callback: StatsCallback)

    fun interface StatsCallback {
        fun onResult(results: List<TaggedResult<SubmitStatRecordResult>>)
    }
}
