/*
 * Holds one more part of a game detail page's game info as fragment data. Neither the operation's
 * data classes nor any adapter or selection set present read or write a field of it, so it carries
 * no values: every instance equals every other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class SystemMetricsLogger : Fragment.Data {
  override fun equals(other: Any?): Boolean = other is SystemMetricsLogger

  override fun hashCode(): Int = 0

  override fun toString(): String = "SystemMetricsLogger()"
}
