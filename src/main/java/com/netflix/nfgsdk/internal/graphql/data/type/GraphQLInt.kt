/*
 * GraphQL scalar Int descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    val getMetric: Companion get() = this
    fun putMetric(): CustomScalarType = type
  }
}
