/*
 * The A/B test allocations the server returns: each Allocation pairs a test id with the cell the
 * member is allocated to. MetricsLogger puts them into the logging context.
 */
package com.netflix.nfgsdk.internal.graphql.data

class Allocations {
  data class Allocation(
    private val testId: Int,
    private val cell: Int
  ) {
    fun testId(): Int = testId

    fun cell(): Int = cell
  }
}
