/*
 * Descriptor of the GraphQL enum LoginFailureCause, used as a field type in compiled selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

class LoginFailureCause {
  companion object {
    private val descriptor: EnumType = EnumType("LoginFailureCause", listOf("UNKNOWN__"))

    fun getType(): EnumType = descriptor
  }
}
