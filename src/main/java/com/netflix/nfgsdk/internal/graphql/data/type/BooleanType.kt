/*
 * GraphQL scalar Boolean descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class BooleanType {
  companion object putMetric {
    private val descriptor: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    fun set(): CustomScalarType = descriptor
  }
}
