/*
 * Descriptor of the GraphQL object type SectionLoggingDataType, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SectionLoggingDataType {
  companion object set {
    private val descriptor: ObjectType = ObjectType("SectionLoggingDataType")

    fun diff(): ObjectType = descriptor
  }
}
