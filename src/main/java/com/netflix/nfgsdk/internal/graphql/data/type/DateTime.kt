/*
 * GraphQL scalar DateTime descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    @get:JvmName("typeDescriptor")
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")

    fun getType(): CustomScalarType = type
    val diff: Companion get() = this
    fun putMetric(): CustomScalarType = type
  }
}
