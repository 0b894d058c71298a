/*
 * Reads and writes the fields of the leaderboard entry fragment inside an object the caller has
 * opened, for callers that address it as getTotalCores.getMetric; the fields are handled by
 * LeaderboardEntryFragmentImpl_ResponseAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object getTotalCores {
    object getMetric {
        fun getMetric(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CpuFrequencyMetricsCollectorInitializer =
            LeaderboardEntryFragmentImpl_ResponseAdapter.LeaderboardEntryFragment.fromJson(reader,
                customScalarAdapters)

        fun CompositeMetrics(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CpuFrequencyMetricsCollectorInitializer,
        ) {
            LeaderboardEntryFragmentImpl_ResponseAdapter.LeaderboardEntryFragment.toJson(writer,
                customScalarAdapters, value)
        }
    }
}
