/*
 * Writes AddedMultipleContexs as a JSON input object holding one playerId field, and rejects every
 * read.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AddedMultipleContexs

public object DeviceBatteryMetricsCollector1 : Adapter<AddedMultipleContexs> {
    /**
     * Parsing always throws IllegalStateException via error, so this adapter only works for
     * writing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddedMultipleContexs = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AddedMultipleContexs,
    ) {
        // Only the name and value are written here, and opening and closing the enclosing JSON
        // object is left to the caller.
        writer.name("playerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    }
}
