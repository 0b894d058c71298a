/*
 * Descriptor of the GraphQL interface LocalizedString, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class LocalizedString {
  companion object {
    @get:JvmName("typeDescriptor")
    val type: InterfaceType = InterfaceType.Builder(name = "LocalizedString").build()

    fun getType(): InterfaceType = type
  }
}
