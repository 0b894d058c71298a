/*
 * Serializes a CpuFrequencyMetricsCollectorInitializer GraphQL input value, one key per Present
 * field (Absent fields are left out). procFile, path, paths and sparseIntArray are input values
 * without fields, so each is written as an empty object; locationType goes through the
 * RequestResourceLocationType input adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer

object CpuFrequencyMetricsCollectorInitializer_InputAdapter : Adapter<CpuFrequencyMetricsCollectorInitializer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuFrequencyMetricsCollectorInitializer) {
    if (value.procFile is Optional.Present) {
      writer.name("procFile")
      NoFields.obj().toJson(writer, customScalarAdapters, value.procFile.getOrThrow())
    }
    if (value.path is Optional.Present) {
      writer.name("path")
      NoFields.obj().toJson(writer, customScalarAdapters, value.path.getOrThrow())
    }
    if (value.paths is Optional.Present) {
      writer.name("paths")
      NoFields.obj().list().toJson(writer, customScalarAdapters, value.paths.getOrThrow())
    }
    if (value.sparseIntArray is Optional.Present) {
      writer.name("sparseIntArray")
      NoFields.obj().toJson(writer, customScalarAdapters, value.sparseIntArray.getOrThrow())
    }
    if (value.locationType is Optional.Present) {
      writer.name("locationType")
      CpuFrequencyMetricsCollectorInitializer1.obj().optional().toJson(writer, customScalarAdapters, value.locationType)
    }
  }

  /** An input value without fields: obj() writes its braces, with nothing between them. */
  private object NoFields : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Any) {}
  }
}
