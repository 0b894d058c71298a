/*
 * Variables adapter of the NgpAccountUpgrade mutation: writes options (from input), the one
 * variable its selection set reads, through the input type's adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NgpAccountUpgradeInput_InputAdapter

object NgpAccountUpgradeMutation_VariablesAdapter {
  @JvmStatic
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation) {
    writer.name("options")
    NgpAccountUpgradeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
