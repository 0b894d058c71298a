/*
 * Reads and writes the standard boxshot entity treatment fragment (unifiedEntity, contextualArtwork) inside
 * an object the caller opened; the fields go through ProcFileReaderParseException.SectionAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotStandardBoxshotEntityTreatmentResponseAdapter {
  object PinotStandardBoxshotEntityTreatmentAdapter : Adapter<PinotStandardBoxshotEntityTreatment> {
    /**
     * This is the same list as SectionAdapter's, so the two adapters always expect identical
     * names.
     */
    val RESPONSE_NAMES: List<String> = ProcFileReaderParseException.SectionAdapter.RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotStandardBoxshotEntityTreatment {
      // Delegates the whole read and keeps just the two properties that this fragment holds.
      val section = ProcFileReaderParseException.SectionAdapter.fromJson(reader, customScalarAdapters)
      return PinotStandardBoxshotEntityTreatment(
        unifiedEntity = section.unifiedEntity,
        contextualArtwork = section.contextualArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotStandardBoxshotEntityTreatment
    ) {
      // A temporary Section carries the two values into SectionAdapter, which decides the names
      // and the order in which they are written.
      ProcFileReaderParseException.SectionAdapter.toJson(writer, customScalarAdapters,
          Section(unifiedEntity = value.unifiedEntity, contextualArtwork = value.contextualArtwork))
    }
  }
}
