/*
 * Maps the iconIdentifier enum value of a RequestResourceLocationType input to and from its raw JSON string (CpuFrequencyMetricsCollectorInitializer1).
 * No enum class for this value is named by any caller, so the value travels untyped (Any): reading
 * returns the raw string as it came, and writing emits the raw string, taken from an enum
 * constant's name or from the value's string form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IconIdentifierAdapter : Adapter<Any> {
  // The !! makes a JSON null fail here; callers wrap this adapter with nullable() for that case.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
      reader.nextString()!!

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    writer.value(if (value is Enum<*>) value.name else value.toString())
  }
}
