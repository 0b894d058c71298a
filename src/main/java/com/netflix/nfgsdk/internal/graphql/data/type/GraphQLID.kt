/*
 * GraphQL scalar ID descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    @get:JvmName("typeDescriptor")
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")

    fun getType(): CustomScalarType = type
    val diff: Companion get() = this
    fun diff(): CustomScalarType = type
  }
}
