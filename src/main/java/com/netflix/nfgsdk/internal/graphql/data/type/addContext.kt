/*
 * Schema interface type addContext; it is implemented by the Irma*EntityTreatment object types; no
 * caller shows its GraphQL name, so it carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class addContext {
  object putMetric {
    fun putMetric(): InterfaceType = type
  }

  companion object {
    fun type(): InterfaceType = type

    val type: InterfaceType = InterfaceType.Builder(name = "addContext").build()
  }
}
