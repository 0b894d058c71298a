/*
 * Reads and writes the recurring-state fragment (LeaderboardEntryFields) inside an object the
 * caller has opened: its only selected field is __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds the adapter for the recurring-state fragment under the name LeaderboardEntryFields; the
 * adapter keeps no state of its own between calls.
 */
object LeaderboardEntryFieldsImpl_ResponseAdapter {
  object LeaderboardEntryFields :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFields> {
    /**
     * The list position is what selectName returns, so 0 stands for __typename and the when branch
     * below must use the same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFields {
      var __typename: String? = null
      while (true) {
        // Only a result of 0 stores a value; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename is not defaulted: the read fails with IllegalStateException.
      return com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFields(
        __typename = __typename ?: throw IllegalStateException("__typename was not found")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFields,
    ) {
      // Only the name and value are written, with no beginObject or endObject, so the caller must
      // already be inside an open object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
