/*
 * Names the paging fragment data (hasNextPage, hasPreviousPage, startCursor, endCursor) under the
 * name PageInfoAdapters uses; the class is CpuMetricsCollectorInitializer.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias PageInfo = CpuMetricsCollectorInitializer
