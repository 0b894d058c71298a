/*
 * The adapter of an input object whose fields no caller shows: its value travels untyped (Any) as
 * a Map of GraphQL field name to value, written entry by entry through Apollo's NullableAnyAdapter;
 * any other value is refused. The enclosing braces come from obj() at the call site. Reading always
 * throws, since an input type is only ever sent. The named input adapters of type.c and
 * type.adapter delegate to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UntypedInputAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    require(value is Map<*, *>) { "expected a map of field name to value, got ${value::class.java.name}" }
    for ((fieldName, fieldValue) in value) {
      writer.name(fieldName.toString())
      NullableAnyAdapter.toJson(writer, customScalarAdapters, fieldValue)
    }
  }
}
