/*
 * The server's aggregate for a submitted stat, handed back beside it in SubmitStatRecordResult;
 * no caller reads its fields yet.
 */
package com.netflix.games.progression.stats

class AggregatedStat
