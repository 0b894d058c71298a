/*
 * Reads and writes the PriorityFragment fragment inside an object the caller has opened. The fragment selects
 * no fields, so reading only walks past the object's remaining names and writing adds nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PriorityFragmentImpl_ResponseAdapter {
  object PriorityFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment> {
    val RESPONSE_NAMES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment()
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment,
    ) {
      // No fields are selected, so there is nothing to write.
    }
  }
}
