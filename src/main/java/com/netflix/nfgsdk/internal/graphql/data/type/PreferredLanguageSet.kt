/*
 * Exposes the schema interface "PinotBaseAction" through one accessor, which PlayerAccessEventType
 * calls to list it as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSet {
  companion object diff {
    val type: InterfaceType get() = metric
    private val metric: InterfaceType = com.apollographql.apollo3.api.InterfaceType("PinotBaseAction")

    fun diff(): InterfaceType = metric
  }
}
