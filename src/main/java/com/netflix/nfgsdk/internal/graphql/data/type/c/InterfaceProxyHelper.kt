/*
 * Writes GuestPlayerInput as a JSON input object with a single required guestPlayerId string.
 * Reading it throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.GuestPlayerInput

public object InterfaceProxyHelper : Adapter<GuestPlayerInput> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestPlayerInput = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GuestPlayerInput,
    ) {
        // guestPlayerId has no Optional check, so the key is written on every call and
        // StringAdapter expects a non-null string.
        writer.name("guestPlayerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestPlayerId)
    }
}
