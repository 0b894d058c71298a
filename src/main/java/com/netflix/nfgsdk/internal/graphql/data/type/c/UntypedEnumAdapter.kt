/*
 * The adapter of an enum value for which no caller names an enum class: the value travels untyped
 * (Any). Reading returns the raw string as it came; writing emits the raw string, taken from an
 * enum constant's name or from the value's string form. The named enum adapters of type.c
 * delegate to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UntypedEnumAdapter : Adapter<Any> {
  // The !! makes a JSON null fail here; callers wrap the adapter with nullable() for that case.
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
