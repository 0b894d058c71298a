/*
 * Reads and writes the play-game billboard entity treatment fragment (only __typename is known) inside an
 * object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotPlayGameBillboardEntityTreatmentResponseAdapter {
  object PinotPlayGameBillboardEntityTreatmentAdapter : Adapter<PinotPlayGameBillboardEntityTreatment> {
    /**
     * selectName answers 0 for __typename, the only case the loop below stores.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPlayGameBillboardEntityTreatment {
      var __typename: String? = null
      // The first result other than 0 stops the loop, so a name placed before __typename ends
      // reading before __typename is reached.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename raises IllegalStateException with this message, and afterwards
      // __typename is known to be a non-null String.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      return PinotPlayGameBillboardEntityTreatment(
        __typename = __typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotPlayGameBillboardEntityTreatment
    ) {
      // No beginObject or endObject is written, so the caller must open and close the surrounding
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
