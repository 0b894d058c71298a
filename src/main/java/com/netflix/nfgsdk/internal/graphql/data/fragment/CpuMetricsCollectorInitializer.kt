/*
 * Carries paging state for a list as fragment data: whether more pages exist after and before,
 * plus nullable start and end cursors for moving between pages.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/** Pagination information of a list of elements. */
data class CpuMetricsCollectorInitializer(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?
) : Fragment.Data {
    override fun toString(): String =
        "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor)"
}
