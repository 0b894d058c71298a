/*
 * Descriptor of the GraphQL object type SectionType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SectionType {
  companion object set {
    private val descriptor: ObjectType = ObjectType("SectionType")

    fun set(): ObjectType = descriptor
  }
}
