/*
 * GraphQL scalar ID descriptor, as the field types of compiled selections refer to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class IdType {
  companion object diff {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")

    fun diff(): CustomScalarType = type
  }
}
