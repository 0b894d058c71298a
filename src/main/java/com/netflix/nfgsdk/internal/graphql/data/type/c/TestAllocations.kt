/*
 * Maps a JSON string to a TestAllocationsType and back through its raw string. A statically
 * callable typed writer produces the same output as toJson without needing a cast.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocationsType

public object TestAllocations : Adapter<Any> {
  /**
   * The string token is converted by the companion's fromRawValue, and a null string throws at the
   * !!.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = TestAllocationsType.Companion.fromRawValue(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for anything that is not a TestAllocationsType.
    writer.value((value as TestAllocationsType).rawValue())
  }

  // Typed variant of toJson, callable statically.
  @JvmStatic
  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TestAllocationsType,
  ) {
    // This writes the same raw string as toJson. Because the parameter is already typed, the
    // ClassCastException path of toJson cannot occur here.
    writer.value(value.rawValue())
  }
}
