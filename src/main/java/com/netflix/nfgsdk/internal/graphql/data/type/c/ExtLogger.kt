/*
 * Serializes WebBridgeInit, an input object whose only written field is the optional base. base
 * goes through BaseInputAdapter wrapped as a nullable nested object, and fromJson always throws.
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
import com.netflix.nfgsdk.internal.graphql.data.type.WebBridgeInit

public object ExtLogger : Adapter<WebBridgeInit> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WebBridgeInit = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: WebBridgeInit,
    ) {
        // An Absent base writes nothing, and Present(null) writes base followed by null. Any other
        // Present value writes base followed by a nested object.
        if (value.base is Optional.Present) {
            writer.name("base")
            BaseInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
                    value.base)
        }
    }
}
