/*
 * Reads and writes the app icon entity treatment fragment (only __typename is known) inside an
 * object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotAppIconEntityTreatmentResponseAdapter {
  object PinotAppIconEntityTreatmentAdapter : Adapter<PinotAppIconEntityTreatment> {
    /**
     * The single entry sits at index 0, which is the only branch the read loop handles.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAppIconEntityTreatment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the name never came, and lets __typename be used as a
      // non-null String below.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      return PinotAppIconEntityTreatment(
        __typename = __typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment
    ) {
      // Writes the pair into the object the caller opened; no braces are added here.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
