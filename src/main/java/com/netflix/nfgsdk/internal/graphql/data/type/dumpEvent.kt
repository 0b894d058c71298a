/*
 * Schema interface type LocalizedString; NGPLocalizedString implements it (a LocalizedString
 * fragment lists that type). It hands out the one descriptor that LocalizedString already
 * declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class dumpEvent {
  object CompositeMetrics {
    fun getMetric(): InterfaceType = type
  }

  companion object {
    val type: InterfaceType get() = LocalizedString.type
  }
}
