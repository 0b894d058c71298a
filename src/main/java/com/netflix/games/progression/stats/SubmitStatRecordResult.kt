/*
 * The outcome of submitting one stat: the stat as submitted and the server's aggregate, if any.
 */
package com.netflix.games.progression.stats

data class SubmitStatRecordResult(val stat: StatRecord, val aggregatedStat: AggregatedStat?)
