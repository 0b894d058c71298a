/*
 * Reads and writes NetworkCallEvent as a bare JSON string. fromJson passes the next string to
 * safeValueOf, while toJson writes the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkCallEvent

public object DeviceBatteryMetrics : Adapter<NetworkCallEvent> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkCallEvent {
        // Because of the !!, a null token throws NullPointerException instead of reaching
        // safeValueOf.
        val __pipeTypes = reader.nextString()!!
        return NetworkCallEvent.safeValueOf(__pipeTypes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NetworkCallEvent,
    ) {
        writer.value(value.rawValue)
    }
}
