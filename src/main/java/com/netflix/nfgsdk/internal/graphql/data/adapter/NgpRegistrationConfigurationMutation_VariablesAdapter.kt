/*
 * Variables adapter of the NgpRegistrationConfiguration mutation: writes input (an input object,
 * through its input adapter type.c.ParseError) and the nullable value, under the operation's
 * variable names.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParseError

object NgpRegistrationConfigurationMutation_VariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation) {
    writer.name("input")
    ParseError.obj().toJson(writer, customScalarAdapters, value.input)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
