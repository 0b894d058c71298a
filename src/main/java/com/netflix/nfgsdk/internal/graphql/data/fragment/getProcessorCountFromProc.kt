/*
 * Holds one page of leaderboard entries as fragment data: a required pageInfo (its __typename
 * beside the paging fields) and a required list of edges, each with a required node that keeps
 * its __typename beside the leaderboard entry fields. Read and written by
 * CpuFrequencyMetricsCollectorInitializer1.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class getProcessorCountFromProc(
    val pageInfo: diff,
    val edges: List<getMetric>
) : Fragment.Data {
    fun diff(): diff = pageInfo

    fun set(): List<getMetric> = edges

    /**
     * pageInfo: __typename plus the PageInfo fragment fields.
     */
    data class diff(
        val __typename: String,
        val pageInfo: CpuMetricsCollectorInitializer
    ) {
        fun diff(): String = __typename

        fun set(): CpuMetricsCollectorInitializer = pageInfo
    }

    /**
     * One edge of the page, holding its node.
     */
    data class getMetric(
        val node: set
    ) {
        fun getMetric(): set = node
    }

    /**
     * An edge's node: __typename plus the leaderboard entry fragment fields.
     */
    data class set(
        val __typename: String,
        val entry: CpuFrequencyMetricsCollectorInitializer
    ) {
        fun diff(): String = __typename

        fun CompositeMetrics(): CpuFrequencyMetricsCollectorInitializer = entry
    }
}
