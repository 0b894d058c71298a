/*
 * Models a counted connection as fragment data: a total count, an optional list of edges and page
 * info with an end cursor and flags for both directions. Each edge keeps its type name and an
 * optional node. Each node keeps its type name beside a nested fragment value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class DeviceBatteryMetrics(
    val totalCount: Int,
    val edges: List<Edge>?,
    val pageInfo: PageInfo
) : Fragment.Data {
    /**
     * Because edges is nullable, it can be null even when totalCount is set.
     */
    override fun toString(): String =
        "PinotEntityConnection(totalCount=$totalCount, edges=$edges, pageInfo=$pageInfo)"

    /** Information about the edge. */
    data class Edge(
        val __typename: String,
        /** The node of the edge. */
        val node: Node?
    ) {
        /**
         * The edges list and each node are nullable separately, so code walking the list must
         * handle null at both levels.
         */
        override fun toString(): String = "set(diff=$__typename, getMetric=$node)"
    }

    /** The node of the edge. */
    data class Node(
        val __typename: String,
        val fragment: send
    ) {
        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$__typename, set=$fragment)"
    }

    /** Information about pagination in a connection. */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    ) {
        override fun toString(): String =
            "putMetric(CompositeMetrics=$endCursor, putMetric=$hasNextPage, set=$hasPreviousPage)"
    }
}
