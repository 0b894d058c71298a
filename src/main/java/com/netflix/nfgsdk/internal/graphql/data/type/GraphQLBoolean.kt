/*
 * GraphQL scalar Boolean descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    @get:JvmName("typeDescriptor")
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    fun getType(): CustomScalarType = type
    val putMetric: Companion get() = this
    fun set(): CustomScalarType = type
  }
}
