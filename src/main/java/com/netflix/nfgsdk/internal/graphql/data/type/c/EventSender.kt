/*
 * Turns a BridgeMessageSent input into JSON, emitting at most one field, base, as a nested object
 * built by BridgeMessageBaseInputAdapter. Reading throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageSent

public object EventSender : Adapter<BridgeMessageSent> {
    /**
     * error throws IllegalStateException on every call, so this adapter cannot parse responses.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BridgeMessageSent = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: BridgeMessageSent,
    ) {
        // Checking for Present before writing the name keeps an Absent base out of the output
        // entirely, rather than sending base as null.
        if (value.base is Optional.Present) {
            writer.name("base")
            BridgeMessageBaseInputAdapter.obj().nullable().optional().toJson(writer,
                    customScalarAdapters, value.base)
        }
    }
}
