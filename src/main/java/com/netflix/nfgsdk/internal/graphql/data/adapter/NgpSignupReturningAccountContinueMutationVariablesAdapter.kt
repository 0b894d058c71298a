/*
 * Variables adapter of the NgpSignupReturningAccountContinue mutation: writes flowKey (from
 * first), the one variable its selection set reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation

object NgpSignupReturningAccountContinueMutationVariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSignupReturningAccountContinueMutation) {
    writer.name("flowKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.first)
  }
}
