/*
 * Serializes LeaderboardEntry as a raw JSON string. Reading takes one string token and resolves it
 * with safeValueOf, and writing emits rawValue, so both directions share the raw form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry

public object Device : Adapter<LeaderboardEntry> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardEntry {
        // The !! rejects a null string token with a NullPointerException.
        val __pipeTypes = reader.nextString()!!
        return LeaderboardEntry.safeValueOf(__pipeTypes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: LeaderboardEntry,
    ) {
        writer.value(value.rawValue)
    }
}
