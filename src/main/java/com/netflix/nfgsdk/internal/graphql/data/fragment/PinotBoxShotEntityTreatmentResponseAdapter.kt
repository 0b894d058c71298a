/*
 * Reads and writes the box shot entity treatment fragment (unifiedEntity, contextualArtwork) inside
 * an object the caller opened; the fields go through ProcFileReaderParseException.SectionAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinotBoxShotEntityTreatmentResponseAdapter {
  object PinotBoxShotEntityTreatmentAdapter : Adapter<PinotBoxShotEntityTreatment> {
    /**
     * Shares the same list object as SectionAdapter, so any change to the section's names changes
     * this fragment's names too.
     */
    val RESPONSE_NAMES: List<String> = ProcFileReaderParseException.SectionAdapter.RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotBoxShotEntityTreatment {
      // Reading is left entirely to SectionAdapter, and only unifiedEntity and contextualArtwork
      // are kept from the Section it returns.
      val section = ProcFileReaderParseException.SectionAdapter.fromJson(reader, customScalarAdapters)
      return PinotBoxShotEntityTreatment(
        unifiedEntity = section.unifiedEntity,
        contextualArtwork = section.contextualArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotBoxShotEntityTreatment
    ) {
      // Wraps the two values in a Section so that SectionAdapter writes them; the output names are
      // whatever SectionAdapter writes.
      ProcFileReaderParseException.SectionAdapter.toJson(writer, customScalarAdapters,
          Section(unifiedEntity = value.unifiedEntity, contextualArtwork = value.contextualArtwork))
    }
  }
}
