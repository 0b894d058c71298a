/*
 * Maps the Orientation enum of a banner's orientation metadata to and from its raw JSON string:
 * safeValueOf when reading (an unknown string gives UNKNOWN__), rawValue when writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

public object OrientationEnumAdapter : Adapter<Orientation> {
  // The !! makes a JSON null fail here rather than yield a value.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Orientation =
      Orientation.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Orientation,
  ) {
    writer.value(value.rawValue)
  }
}
