/*
 * Reads and writes Position as a bare JSON string, parsing with Parser.fromRawValue and emitting
 * rawValue on output.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Position

public object OsVersion : Adapter<Position> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Position {
    // A JSON null fails here on !! with NullPointerException, since Position is non-null.
    return Position.Parser.fromRawValue(reader.nextString()!!)
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Position) {
    writer.value(value.rawValue)
  }
}
