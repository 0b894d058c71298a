/*
 * Reads and writes the LatestDiffFragment fragment inside an object the caller has opened. The fragment selects
 * no fields, so reading only walks past the object's remaining names and writing adds nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LatestDiffFragmentImpl_ResponseAdapter {
  object LatestDiffFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment> {
    val RESPONSE_NAMES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment {
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment()
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment,
    ) {
      // No fields are selected, so there is nothing to write.
    }
  }
}
