/*
 * Maps DeepLinkSharedContextType to and from a single JSON string. Reading resolves the string
 * through safeValueOf, and writing emits rawValue, so a value round-trips through its raw string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContextType

public object DeepLinkSharedContext : Adapter<DeepLinkSharedContextType> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeepLinkSharedContextType {
        // The !! makes a null token fail here with a NullPointerException before any lookup.
        val __pipeTypes = reader.nextString()!!
        return DeepLinkSharedContextType.safeValueOf(__pipeTypes)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeepLinkSharedContextType,
    ) {
        writer.value(value.rawValue)
    }
}
