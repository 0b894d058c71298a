/*
 * Maps the DataAccessEventArgs enum (the friendship status) to and from its raw JSON string:
 * fromRawValue when reading, rawValue when writing. Besides the Adapter pair it offers read/write,
 * which the friendship fragment adapters call directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs

public object DataAccessEventArgsAdapter : Adapter<DataAccessEventArgs> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataAccessEventArgs =
      read(reader, customScalarAdapters)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventArgs,
  ) {
    write(writer, customScalarAdapters, value)
  }

  // The !! makes a JSON null fail here; an unknown string gives UNKNOWN__.
  public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DataAccessEventArgs =
      DataAccessEventArgs.fromRawValue(reader.nextString()!!)

  public fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataAccessEventArgs,
  ) {
    writer.value(value.rawValue)
  }
}
